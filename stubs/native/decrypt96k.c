/* Stand-in for the 96k video engine's native decrypt library lib96k.so (loaded by com.calvelia.sdk.Decrypt),
 * which can't be had. Only the member the engine calls, decryptLocalFile. It decrypts nothing: the .96ke
 * containers of the stand-in video host (stubs/stubserver) are plain: the line "96KE", the 16 key bytes, then
 * the text Configuration_.parse reads. It answers the key's offset, or 0 when the data is no such container. */
#include <jni.h>
#include <string.h>

#define HEADER "96KE\n"

JNIEXPORT jint JNICALL Java_com_calvelia_sdk_Decrypt_decryptLocalFile(JNIEnv *env, jclass cls, jbyteArray data)
{
    char head[sizeof HEADER - 1];
    if ((*env)->GetArrayLength(env, data) < (jsize) sizeof head + 16)
        return 0;
    (*env)->GetByteArrayRegion(env, data, 0, sizeof head, (jbyte *) head);
    return memcmp(head, HEADER, sizeof head) == 0 ? (jint) sizeof head : 0;
}
