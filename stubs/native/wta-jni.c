/*
 * Stand-in for the maker's native library libwta-jni-android, which cannot be had.
 * It holds only the natives that the app's Java calls:
 *  - each URL getter answers a base address plus its own path; the base comes from the Java
 *    system property "wta.server", else the environment variable WTA_SERVER, else this machine;
 *  - getEncrypt/getDecrypt are one reversible encoding (UTF-8 bytes XOR a repeating key, then
 *    Base64) that the server stand-in (stubs/server) shares; text that does not decode gives "";
 *  - getVerifyCode, getKeyHash and getCertification are digests of their arguments;
 *  - verified is the app's signature check: there is no key to check against here, so it
 *    answers 0 (not verified), and nothing is gated on it.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_BASE "http://127.0.0.1:8080"
static const char KEY[] = "evtatix-wta";
static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
static char resourcePath[1024];

static jstring url(JNIEnv *env, const char *path) {
	char buf[1024];
	const char *base = NULL;
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
			"(Ljava/lang/String;)Ljava/lang/String;");
	jstring prop = (jstring) (*env)->CallStaticObjectMethod(env, sys, get,
			(*env)->NewStringUTF(env, "wta.server"));
	const char *chars = prop ? (*env)->GetStringUTFChars(env, prop, NULL) : NULL;
	base = chars ? chars : getenv("WTA_SERVER");
	snprintf(buf, sizeof buf, "%s%s", base && *base ? base : DEFAULT_BASE, path);
	if (chars) (*env)->ReleaseStringUTFChars(env, prop, chars);
	return (*env)->NewStringUTF(env, buf);
}

#define URL_GETTER(name, path) \
	JNIEXPORT jstring JNICALL Java_com_evtatix_wta_jni_JNI_##name(JNIEnv *env, jobject self) { \
		return url(env, path); \
	}

URL_GETTER(getActivateURL, "/api/activate")
URL_GETTER(getUserLoginURL, "/api/login")
URL_GETTER(getSmsCodeURL, "/api/smsCode")
URL_GETTER(getLogOutURL, "/api/logout")
URL_GETTER(getNewsListURL, "/api/newsList")
URL_GETTER(getPlayerListURL, "/api/playerList")
URL_GETTER(getScheduleListURL, "/api/scheduleList")
URL_GETTER(getScheduleNowURL, "/api/scheduleNow")
URL_GETTER(getGiftListURL, "/api/giftList")
URL_GETTER(getGiftGetURL, "/api/giftGet")
URL_GETTER(getGiftHistoryURL, "/api/giftHistory")
URL_GETTER(getGiftUpdateHistoryURL, "/api/giftUpdateHistory")
URL_GETTER(getPhotoUploadURL, "/api/photoUpload")
URL_GETTER(getClientVersionURL, "/api/clientVersion")

JNIEXPORT jstring JNICALL Java_com_evtatix_wta_jni_JNI_getEncrypt(JNIEnv *env, jobject self, jstring msg) {
	if (!msg) return (*env)->NewStringUTF(env, "");
	const char *in = (*env)->GetStringUTFChars(env, msg, NULL);
	size_t n = strlen(in), k = strlen(KEY), o = 0;
	char *out = malloc(4 * (n / 3 + 1) + 1);
	for (size_t i = 0; i < n; i += 3) {
		unsigned int v = 0;
		int m = 0;
		for (int j = 0; j < 3; j++) {
			v <<= 8;
			if (i + j < n) { v |= (unsigned char) (in[i + j] ^ KEY[(i + j) % k]); m++; }
		}
		out[o++] = B64[(v >> 18) & 63];
		out[o++] = B64[(v >> 12) & 63];
		out[o++] = m > 1 ? B64[(v >> 6) & 63] : '=';
		out[o++] = m > 2 ? B64[v & 63] : '=';
	}
	out[o] = 0;
	(*env)->ReleaseStringUTFChars(env, msg, in);
	jstring result = (*env)->NewStringUTF(env, out);
	free(out);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_evtatix_wta_jni_JNI_getDecrypt(JNIEnv *env, jobject self, jstring msg) {
	if (!msg) return (*env)->NewStringUTF(env, "");
	const char *in = (*env)->GetStringUTFChars(env, msg, NULL);
	size_t n = strlen(in), k = strlen(KEY), o = 0;
	char *out = malloc(n + 1);
	int ok = n % 4 == 0;
	for (size_t i = 0; ok && i < n; i += 4) {
		unsigned int v = 0;
		int pad = 0;
		for (int j = 0; j < 4; j++) {
			const char *p = in[i + j] == '=' ? NULL : strchr(B64, in[i + j]);
			if (in[i + j] == '=' && i + 4 == n && j >= 2) { pad++; v <<= 6; continue; }
			if (!p || !in[i + j] || pad) { ok = 0; break; }
			v = (v << 6) | (unsigned int) (p - B64);
		}
		for (int j = 0; ok && j < 3 - pad; j++, o++)
			out[o] = (char) (((v >> (16 - 8 * j)) & 255) ^ KEY[o % k]);
	}
	out[ok ? o : 0] = 0;
	(*env)->ReleaseStringUTFChars(env, msg, in);
	jstring result = (*env)->NewStringUTF(env, out);
	free(out);
	return result;
}

/* FNV-1a over the given strings, as 16 hex digits. */
static jstring digest(JNIEnv *env, const char *salt, const char *a, const char *b) {
	unsigned long long h = 1469598103934665603ULL;
	const char *parts[] = { salt, a ? a : "", "|", b ? b : "" };
	for (int i = 0; i < 4; i++)
		for (const char *c = parts[i]; *c; c++) { h ^= (unsigned char) *c; h *= 1099511628211ULL; }
	char buf[17];
	snprintf(buf, sizeof buf, "%016llx", h);
	return (*env)->NewStringUTF(env, buf);
}

static jstring contextDigest(JNIEnv *env, jobject context, const char *salt) {
	jclass cls = (*env)->GetObjectClass(env, context);
	jmethodID m = (*env)->GetMethodID(env, cls, "getPackageName", "()Ljava/lang/String;");
	jstring name = (jstring) (*env)->CallObjectMethod(env, context, m);
	const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
	jstring result = digest(env, salt, chars, "");
	(*env)->ReleaseStringUTFChars(env, name, chars);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_evtatix_wta_jni_JNI_getVerifyCode(JNIEnv *env, jobject self, jstring url, jstring number) {
	const char *a = url ? (*env)->GetStringUTFChars(env, url, NULL) : NULL;
	const char *b = number ? (*env)->GetStringUTFChars(env, number, NULL) : NULL;
	jstring result = digest(env, "verify", a, b);
	if (a) (*env)->ReleaseStringUTFChars(env, url, a);
	if (b) (*env)->ReleaseStringUTFChars(env, number, b);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_evtatix_wta_jni_JNI_getKeyHash(JNIEnv *env, jobject self, jobject context) {
	return contextDigest(env, context, "keyhash");
}

JNIEXPORT jstring JNICALL Java_com_evtatix_wta_jni_JNI_getCertification(JNIEnv *env, jobject self, jobject context) {
	return contextDigest(env, context, "certification");
}

JNIEXPORT jint JNICALL Java_com_evtatix_wta_jni_JNI_verified(JNIEnv *env, jobject self, jobject context) {
	return 0;
}

JNIEXPORT jstring JNICALL Java_com_evtatix_wta_jni_JNI_setResourcePath(JNIEnv *env, jobject self, jstring path) {
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	snprintf(resourcePath, sizeof resourcePath, "%s", p);
	(*env)->ReleaseStringUTFChars(env, path, p);
	return (*env)->NewStringUTF(env, resourcePath);
}
