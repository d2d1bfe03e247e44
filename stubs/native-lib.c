/* Stand-in for the app's missing native-lib, which hides the config server's address. This one
 * holds no address: getValueString returns the Java system property "config.url", which the
 * tests and the start point at the stub server in stubs/. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_britetro_paltv4k_activities_SplashScreen_getValueString(JNIEnv *env, jclass cls) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, "config.url"));
}
