/*
 * Stand-in for the native map renderer libJQBMapSDK, written for this project: the real renderer
 * can't be had. It exports the JNI entry points that com.qualalia.mapsdk declares so that the map
 * view runs; it draws nothing. Each map gets a handle of its own; openMap accepts any non-empty
 * map name, and the calls that answer a value answer a neutral one (no route length, north up).
 * The point database is not here: MapDBHelper does that work in Java on SQLite.
 *
 * Built by the Maven build (antrun, see pom.xml) with the machine's gcc into target/native.
 */
#include <jni.h>

#define ENGINE(name) Java_com_qualalia_mapsdk_MapEngine_##name

static jlong next_handle = 0;

JNIEXPORT void JNICALL ENGINE(setMapDatPath)(JNIEnv *env, jobject self, jstring path) {}
JNIEXPORT void JNICALL ENGINE(setMapResPath)(JNIEnv *env, jobject self, jstring path) {}

JNIEXPORT jlong JNICALL ENGINE(newMap)(JNIEnv *env, jobject self) {
    return ++next_handle;
}

JNIEXPORT void JNICALL ENGINE(deleteMap)(JNIEnv *env, jobject self, jlong handle) {}
JNIEXPORT void JNICALL ENGINE(setMapFrame)(JNIEnv *env, jobject self, jlong handle, jfloat w, jfloat h) {}

JNIEXPORT jboolean JNICALL ENGINE(openMap)(JNIEnv *env, jobject self, jlong handle, jstring name) {
    return handle > 0 && name != NULL && (*env)->GetStringLength(env, name) > 0;
}

JNIEXPORT void JNICALL ENGINE(closeMap)(JNIEnv *env, jobject self, jlong handle) {}
JNIEXPORT void JNICALL ENGINE(setMapCenter)(JNIEnv *env, jobject self, jlong handle, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL ENGINE(render)(JNIEnv *env, jobject self, jlong handle) {}

JNIEXPORT jstring JNICALL ENGINE(VERSION)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "stand-in");
}

JNIEXPORT void JNICALL ENGINE(setMapScale)(JNIEnv *env, jobject self, jfloat scale) {}
JNIEXPORT void JNICALL ENGINE(screen2Lonlat)(JNIEnv *env, jobject self, jlong handle, jfloat x, jfloat y, jobject pos) {}
JNIEXPORT void JNICALL ENGINE(lonlat2Screen)(JNIEnv *env, jobject self, jlong handle, jfloat x, jfloat y, jobject point) {}
JNIEXPORT void JNICALL ENGINE(moveTo)(JNIEnv *env, jobject self, jlong handle, jobject from, jobject to) {}
JNIEXPORT void JNICALL ENGINE(rotate)(JNIEnv *env, jobject self, jlong handle, jobject center, jfloat angle) {}
JNIEXPORT void JNICALL ENGINE(scale)(JNIEnv *env, jobject self, jlong handle, jobject center, jfloat scale) {}
JNIEXPORT void JNICALL ENGINE(enableDebug)(JNIEnv *env, jobject self, jboolean debug) {}

JNIEXPORT jfloat JNICALL ENGINE(getNorthAngle)(JNIEnv *env, jobject self, jlong handle) {
    return 0.0f;
}

JNIEXPORT void JNICALL ENGINE(setNorthFlagPosition)(JNIEnv *env, jobject self, jlong handle, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL ENGINE(showLocation)(JNIEnv *env, jobject self, jlong handle, jfloat lon, jfloat lat) {}
JNIEXPORT void JNICALL ENGINE(rotateLocation)(JNIEnv *env, jobject self, jlong handle, jfloat angle) {}
JNIEXPORT void JNICALL ENGINE(setRulePosition)(JNIEnv *env, jobject self, jlong handle, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL ENGINE(navMode)(JNIEnv *env, jobject self, jlong handle, jboolean mode) {}
JNIEXPORT void JNICALL ENGINE(navSpeed)(JNIEnv *env, jobject self, jlong handle, jfloat speed, jboolean sim) {}

JNIEXPORT jfloat JNICALL ENGINE(startNav)(JNIEnv *env, jobject self, jlong handle) {
    return 0.0f;
}

JNIEXPORT void JNICALL ENGINE(setNav)(JNIEnv *env, jobject self, jlong handle, jfloat x, jfloat y, jboolean start, jboolean image) {}
JNIEXPORT void JNICALL ENGINE(stopNav)(JNIEnv *env, jobject self, jlong handle) {}
JNIEXPORT void JNICALL ENGINE(clearMark)(JNIEnv *env, jobject self, jlong handle) {}
JNIEXPORT void JNICALL ENGINE(addMark)(JNIEnv *env, jobject self, jlong handle, jstring name, jfloat x, jfloat y, jint rotation) {}
JNIEXPORT void JNICALL ENGINE(removeMark)(JNIEnv *env, jobject self, jlong handle, jstring name) {}
JNIEXPORT void JNICALL ENGINE(showPinLocation)(JNIEnv *env, jobject self, jlong handle, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL ENGINE(showPoiLayer)(JNIEnv *env, jobject self, jlong handle, jint type) {}

JNIEXPORT jboolean JNICALL ENGINE(inside)(JNIEnv *env, jobject self, jlong handle, jfloat x, jfloat y) {
    return JNI_FALSE;
}

JNIEXPORT jfloat JNICALL ENGINE(showRoute)(JNIEnv *env, jobject self, jlong handle, jboolean show) {
    return 0.0f;
}

JNIEXPORT void JNICALL ENGINE(clearRoute)(JNIEnv *env, jobject self, jlong handle) {}
JNIEXPORT void JNICALL ENGINE(usedRouteID)(JNIEnv *env, jobject self, jlong handle, jint id) {}
JNIEXPORT void JNICALL ENGINE(getRouteGPSIDs)(JNIEnv *env, jobject self, jlong handle, jobject ids) {}
JNIEXPORT void JNICALL ENGINE(showGpsID)(JNIEnv *env, jobject self, jlong handle, jint id) {}
JNIEXPORT void JNICALL ENGINE(getLonlatWithUID)(JNIEnv *env, jobject self, jlong handle, jint type, jstring uid, jobject pos) {}
JNIEXPORT void JNICALL ENGINE(addUserID)(JNIEnv *env, jobject self, jlong handle, jint type, jstring uid, jint mapId) {}
JNIEXPORT void JNICALL ENGINE(removeUserID)(JNIEnv *env, jobject self, jlong handle, jint type, jstring uid, jint mapId) {}
JNIEXPORT void JNICALL ENGINE(moveTilt)(JNIEnv *env, jobject self, jlong handle, jfloat tilt) {}
JNIEXPORT void JNICALL ENGINE(longPress)(JNIEnv *env, jobject self, jlong handle, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL ENGINE(singleTap)(JNIEnv *env, jobject self, jlong handle, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL ENGINE(gdGPS2Wgs84)(JNIEnv *env, jobject self, jobject result, jfloat lon, jfloat lat) {}
JNIEXPORT void JNICALL ENGINE(setPanorama)(JNIEnv *env, jobject self, jlong handle) {}
JNIEXPORT void JNICALL ENGINE(showPanorama)(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL Java_com_qualalia_mapsdk_MapView_setNativeMapListener(JNIEnv *env, jobject self, jlong handle) {}
