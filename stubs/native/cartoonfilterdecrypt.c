/*
 * Stand-in for the native licence library cartoonfilterdecrypt that DecryptGpuImageFilter loads:
 * its signature check always refuses, returning an empty key, so the encrypted shaders are never
 * read and the filters keep their built-in passthrough shader.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_valberex_photomaker_editor_android_filter_filters_artfilter_common_DecryptGpuImageFilter_checkSignInfoValidity(
        JNIEnv *env, jclass clazz, jstring signatureSha1) {
    return (*env)->NewStringUTF(env, "");
}
