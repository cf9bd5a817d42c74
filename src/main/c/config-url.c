/* SplashActivity.getURL(): the address of the app's config, given to the build as CONFIG_URL. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_ZallaNor_Activity_SplashActivity_getURL(JNIEnv *env, jobject activity) {
    return (*env)->NewStringUTF(env, CONFIG_URL);
}
