/*
 * Stand-in for the app's native library "native-lib" (the real one is not part of this project).
 * The four classes that declare void_1() and come() get an empty string from each, so the
 * query parameters they append add nothing. Nothing is decoded here.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

#define NATIVE_PAIR(cls) \
    JNIEXPORT jstring JNICALL Java_##cls##_void_11(JNIEnv *env, jobject thiz) { (void) thiz; return empty(env); } \
    JNIEXPORT jstring JNICALL Java_##cls##_come(JNIEnv *env, jobject thiz) { (void) thiz; return empty(env); }

NATIVE_PAIR(com_dralatro_deshsolutionservices_fragment_RechargeFragment)
NATIVE_PAIR(com_dralatro_deshsolutionservices_fragment_DTHFragment)
NATIVE_PAIR(com_dralatro_deshsolutionservices_adapter_AEPSBanificiaryList_1Adapter)
NATIVE_PAIR(com_dralatro_deshsolutionservices_adapter_BanificiaryList_1Adapter)
