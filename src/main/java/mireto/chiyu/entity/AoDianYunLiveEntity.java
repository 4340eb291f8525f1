/*
 * Holds a two-level value object: a top-level int Flag plus one nested InfoBean. InfoBean has 26
 * String fields for ids, tokens, keys, topics, stream names and URLs, plus an int rank and a
 * boolean DEBUG. Every member is a private field with a matching getter and setter and no logic,
 * so a value is returned exactly as it was set. A fresh object reports Flag 0, a null Info, and in
 * InfoBean rank 0, DEBUG false and null for every string.
 */
package mireto.chiyu.entity;

public class AoDianYunLiveEntity {

    /**
     * Flag is a primitive int, so it reads 0 until setFlag is called, and no value is checked or
     * restricted.
     */
    private int Flag;
    /**
     * Info is null on a new object and only setInfo fills it, so callers must null-check it before
     * calling any InfoBean getter.
     */
    private InfoBean Info;

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    /**
     * Static nested, so an InfoBean can be built and filled without an enclosing instance and then
     * handed to setInfo.
     */
    public static class InfoBean {

        /**
         * Identifiers such as admin_id, room_id, uid and client_id are Strings, so leading zeros
         * or non-digit characters stay as given and no numeric parse happens here.
         */
        private String admin_id;
        /**
         * auth_token and the two dms keys are stored and returned exactly as set; each getter
         * hands back the same String reference it was given.
         */
        private String auth_token;
        private String client_id;
        private String ctrl_chat;
        private String ctrl_qas;
        private String ctrl_share;
        private String ctrl_sysmsg;
        private String dms_pub_key;
        private String dms_sub_key;
        private String ext;
        private String lss_app;
        /**
         * The topic fields (mic_topic, present_mic_topic, present_topic, sys_notify_lss_topic,
         * topic, and ref_topic further down) are independent, so setting one never changes
         * another.
         */
        private String mic_topic;
        private String present_mic_topic;
        private String present_topic;
        private String ref_host;
        private String room_id;
        /**
         * stream and stream_ex are separate values; nothing derives stream_ex from stream.
         */
        private String stream;
        private String stream_ex;
        private String sys_notify_lss_topic;
        private String topic;
        private String uid;
        /**
         * Both URLs are kept as raw text with no format check, so an empty or malformed value
         * comes back unchanged.
         */
        private String wis_live_url;
        private String wis_record_url;
        /**
         * rank is a primitive int that defaults to 0, so an unset rank cannot be told apart from
         * an explicit 0.
         */
        private int rank;
        /**
         * DEBUG is a primitive boolean that defaults to false; following the bean convention for
         * booleans, its getter is isDEBUG rather than getDEBUG.
         */
        private boolean DEBUG;
        /**
         * ref_topic, ava and nick follow the same pattern as the fields above: each is a private
         * String that stays null until set.
         */
        private String ref_topic;
        private String ava;
        private String nick;

        /**
         * The accessors are not in field order, and each one only reads or writes its own field.
         */
        public String getRef_topic() {
            return ref_topic;
        }

        public void setRef_topic(String ref_topic) {
            this.ref_topic = ref_topic;
        }

        public String getRef_host() {
            return ref_host;
        }

        public void setRef_host(String ref_host) {
            this.ref_host = ref_host;
        }

        public String getSys_notify_lss_topic() {
            return sys_notify_lss_topic;
        }

        public void setSys_notify_lss_topic(String sys_notify_lss_topic) {
            this.sys_notify_lss_topic = sys_notify_lss_topic;
        }

        public String getPresent_topic() {
            return present_topic;
        }

        public void setPresent_topic(String present_topic) {
            this.present_topic = present_topic;
        }

        public String getPresent_mic_topic() {
            return present_mic_topic;
        }

        public void setPresent_mic_topic(String present_mic_topic) {
            this.present_mic_topic = present_mic_topic;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getWis_record_url() {
            return wis_record_url;
        }

        public void setWis_record_url(String wis_record_url) {
            this.wis_record_url = wis_record_url;
        }

        public String getWis_live_url() {
            return wis_live_url;
        }

        public void setWis_live_url(String wis_live_url) {
            this.wis_live_url = wis_live_url;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAva() {
            return ava;
        }

        public void setAva(String ava) {
            this.ava = ava;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public boolean isDEBUG() {
            return DEBUG;
        }

        public void setDEBUG(boolean DEBUG) {
            this.DEBUG = DEBUG;
        }

        public String getAuth_token() {
            return auth_token;
        }

        public void setAuth_token(String auth_token) {
            this.auth_token = auth_token;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public String getDms_pub_key() {
            return dms_pub_key;
        }

        public void setDms_pub_key(String dms_pub_key) {
            this.dms_pub_key = dms_pub_key;
        }

        public String getDms_sub_key() {
            return dms_sub_key;
        }

        public void setDms_sub_key(String dms_sub_key) {
            this.dms_sub_key = dms_sub_key;
        }

        public String getLss_app() {
            return lss_app;
        }

        public void setLss_app(String lss_app) {
            this.lss_app = lss_app;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getCtrl_chat() {
            return ctrl_chat;
        }

        public void setCtrl_chat(String ctrl_chat) {
            this.ctrl_chat = ctrl_chat;
        }

        public String getCtrl_sysmsg() {
            return ctrl_sysmsg;
        }

        public void setCtrl_sysmsg(String ctrl_sysmsg) {
            this.ctrl_sysmsg = ctrl_sysmsg;
        }

        public String getCtrl_qas() {
            return ctrl_qas;
        }

        public void setCtrl_qas(String ctrl_qas) {
            this.ctrl_qas = ctrl_qas;
        }

        public String getCtrl_share() {
            return ctrl_share;
        }

        public void setCtrl_share(String ctrl_share) {
            this.ctrl_share = ctrl_share;
        }

        public String getStream_ex() {
            return stream_ex;
        }

        public void setStream_ex(String stream_ex) {
            this.stream_ex = stream_ex;
        }

        public String getMic_topic() {
            return mic_topic;
        }

        public void setMic_topic(String mic_topic) {
            this.mic_topic = mic_topic;
        }
    }
}
