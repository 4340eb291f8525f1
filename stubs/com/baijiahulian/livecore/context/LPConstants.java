// Stand-in for the BaiJiaYun live-core SDK's constants (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.context;

public class LPConstants {
    public enum LPUserType {
        Student, Teacher, Assistant
    }

    public enum LPResolutionType {
        LOW, HIGH
    }

    public enum MessageType {
        Text, Emoji, Image
    }

    public enum LPEndType {
        PC_Client, iOS, Android
    }
}
