/* Stand-in for the game's native side (the engine and the game's C++): JniComm's answer is
 * written to android.util.Log with the method as tag and the data as message. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_jalveren_fyplatform_jni_JniComm_callNativeMethodAyscResp(
        JNIEnv *env, jclass clazz, jstring method, jstring data) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, method, data);
}
