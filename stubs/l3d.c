/*
 * Stand-in for the browser plug-in's native side, a VRML renderer that is not here. It binds every
 * native of l3d.L3DScene, l3d.L3DObject and l3d.L3DMath as ../shared/native-stand-in.md says: it
 * draws nothing, keeps the scene's objects with their VRML text and the values it is given and
 * hands them back, calls the observers, and does L3DMath's math for real with Debian's cglm.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <cglm/cglm.h>

#define J(c, n) JNIEXPORT jint JNICALL Java_l3d_##c##_##n
#define JO(c, n) JNIEXPORT jobject JNICALL Java_l3d_##c##_##n
#define M(n, ...) JNIEXPORT jint JNICALL Java_l3d_L3DMath_##n(JNIEnv *e, jclass c, __VA_ARGS__)
#define E JNIEnv *e, jobject self

/* The scene's objects by id: 0 is none, 1 the root. */
typedef struct { jobject ref; int parent, alive, sel; char *text; } Obj;
static Obj *objs;
static int nobj = 1, nlights;

/* Kept values by (key, name): key 0 is the scene, any other an object's id. */
typedef struct Val { int key; const char *name; int n; float *f; char *s; struct Val *next; } Val;
static Val *vals;

typedef struct { int i; float f[16]; } Viewpoint;
static Viewpoint vps[64];
static int nvp, cur;

static Val *val(int k, const char *name)
{
    Val *v;
    for (v = vals; v; v = v->next)
        if (v->key == k && !strcmp(v->name, name))
            return v;
    v = calloc(1, sizeof(Val));
    v->key = k;
    v->name = name;
    v->next = vals;
    return vals = v;
}

/* The kept floats, at least n of them; unset ones are zero. */
static float *floats(Val *v, int n)
{
    if (v->n < n)
    {
        v->f = realloc(v->f, n * sizeof(float));
        memset(v->f + v->n, 0, (n - v->n) * sizeof(float));
        v->n = n;
    }
    return v->f;
}

static char *str(JNIEnv *e, jstring s)
{
    const char *c;
    char *r;
    if (!s)
        return NULL;
    c = (*e)->GetStringUTFChars(e, s, NULL);
    r = strdup(c);
    (*e)->ReleaseStringUTFChars(e, s, c);
    return r;
}

static jfieldID field(JNIEnv *e, const char *name, const char *sig)
{
    return (*e)->GetFieldID(e, (*e)->FindClass(e, "l3d/L3DObject"), name, sig);
}

static jobject newobj(JNIEnv *e, int parent, char *text)
{
    jclass c = (*e)->FindClass(e, "l3d/L3DObject");
    jobject o = (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "()V"));
    objs = realloc(objs, (nobj + 1) * sizeof(Obj));
    objs[nobj] = (Obj){ (*e)->NewGlobalRef(e, o), parent, 1, 0, text };
    (*e)->SetIntField(e, o, field(e, "nObjectId", "I"), nobj++);
    return o;
}

static int root(JNIEnv *e)
{
    if (nobj == 1)
        (*e)->DeleteLocalRef(e, newobj(e, 0, NULL));
    return 1;
}

static jobject ref(JNIEnv *e, int i)
{
    return i > 0 && i < nobj && objs[i].alive ? (*e)->NewLocalRef(e, objs[i].ref) : NULL;
}

/* The id of an object in the scene, or -1. */
static int id(JNIEnv *e, jobject o)
{
    int i;
    if (!o)
        return -1;
    i = (*e)->GetIntField(e, o, field(e, "nObjectId", "I"));
    return i > 0 && i < nobj && objs[i].alive && (*e)->IsSameObject(e, o, objs[i].ref) ? i : -1;
}

/* Where self keeps its values: 0 for the scene, an object's id, or -1 for none. */
static int key(JNIEnv *e, jobject self)
{
    if ((*e)->IsInstanceOf(e, self, (*e)->FindClass(e, "l3d/L3DObject")))
        return id(e, self);
    root(e);
    return 0;
}

static void tell(JNIEnv *e, int i, const char *m, const char *sig, jobject arg)
{
    jobject o = (*e)->GetObjectField(e, objs[i].ref, field(e, "observer", "Ll3d/L3DObserver;"));
    if (o)
        (*e)->CallIntMethod(e, o, (*e)->GetMethodID(e, (*e)->FindClass(e, "l3d/L3DObserver"), m, sig), arg);
}

static int changed(JNIEnv *e, int k, const char *name)
{
    jfloatArray a;
    if (k || strncmp(name, "Camera", 6) || strstr(name, "Clipping"))
        return 0;
    a = (*e)->NewFloatArray(e, 3);
    (*e)->SetFloatArrayRegion(e, a, 0, 3, floats(val(0, "CameraPosition"), 3));
    tell(e, root(e), "onCameraMove", "([F)I", a);
    return 0;
}

static int in(JNIEnv *e, jfloatArray a, float *f, int n)
{
    if (!a || (*e)->GetArrayLength(e, a) < n)
        return -1;
    (*e)->GetFloatArrayRegion(e, a, 0, n, f);
    return 0;
}

static int out(JNIEnv *e, jfloatArray a, float *f, int n)
{
    if (!a || (*e)->GetArrayLength(e, a) < n)
        return -1;
    (*e)->SetFloatArrayRegion(e, a, 0, n, f);
    return 0;
}

static int put(JNIEnv *e, jobject self, const char *name, int n, const float *f)
{
    int k = key(e, self);
    Val *v;
    if (k < 0)
        return -1;
    v = val(k, name);
    memcpy(floats(v, n), f, n * sizeof(float));
    v->n = n;
    return changed(e, k, name);
}

static int putarray(JNIEnv *e, jobject self, const char *name, jfloatArray a, int n)
{
    float f[16];
    return in(e, a, f, n) ? -1 : put(e, self, name, n, f);
}

static int add3(JNIEnv *e, jobject self, const char *name, float x, float y, float z)
{
    int k = key(e, self);
    float *f;
    if (k < 0)
        return -1;
    f = floats(val(k, name), 3);
    f[0] += x;
    f[1] += y;
    f[2] += z;
    return changed(e, k, name);
}

/* Hands the kept floats to a, as many as fit, and zeros after them. */
static int get(JNIEnv *e, jobject self, const char *name, jfloatArray a, int n)
{
    int k = key(e, self), i, len;
    Val *v;
    jfloat *p;
    if (k < 0 || !a || (len = (*e)->GetArrayLength(e, a)) < n)
        return -1;
    v = val(k, name);
    p = (*e)->GetFloatArrayElements(e, a, NULL);
    for (i = 0; i < len; i++)
        p[i] = i < v->n ? v->f[i] : 0;
    (*e)->ReleaseFloatArrayElements(e, a, p, 0);
    return 0;
}

static float one(JNIEnv *e, jobject self, const char *name)
{
    int k = key(e, self);
    return k < 0 ? -1 : floats(val(k, name), 1)[0];
}

static int puttext(JNIEnv *e, jobject self, const char *name, jstring s)
{
    int k = key(e, self);
    Val *v;
    if (k < 0 || !s)
        return -1;
    v = val(k, name);
    free(v->s);
    v->s = str(e, s);
    return 0;
}

/* BOOL_TRUE when s is the kept text, else BOOL_FALSE. */
static int same(JNIEnv *e, jobject self, const char *name, jstring s)
{
    int k = key(e, self), r;
    char *c;
    if (k < 0 || !s)
        return -1;
    c = str(e, s);
    r = !strcmp(c, val(k, name)->s ? val(k, name)->s : "");
    free(c);
    return r;
}

/* A path, or a file: URL made a path. */
static char *path(JNIEnv *e, jstring s)
{
    char *p = str(e, s);
    if (p && !strncmp(p, "file:", 5))
        memmove(p, p + 5, strlen(p) - 4);
    return p;
}

static char *readfile(JNIEnv *e, jstring url)
{
    char *p = path(e, url), *t = NULL;
    FILE *f = p ? fopen(p, "rb") : NULL;
    long n;
    if (f)
    {
        fseek(f, 0, SEEK_END);
        n = ftell(f);
        rewind(f);
        t = calloc(n + 1, 1);
        if (fread(t, 1, n, f) != (size_t) n)
        {
            free(t);
            t = NULL;
        }
        fclose(f);
    }
    free(p);
    return t;
}

/* Writes the text of the objects from..to-1 that are in the scene. */
static int writefile(JNIEnv *e, jstring file, int from, int to)
{
    char *p = path(e, file);
    FILE *f = p ? fopen(p, "w") : NULL;
    free(p);
    if (!f)
        return -1;
    for (; from < to; from++)
        if (objs[from].alive && objs[from].text)
            fputs(objs[from].text, f);
    return fclose(f) ? -1 : 0;
}

static jobject add(JNIEnv *e, char *text, jstring name, float *f)
{
    jobject o;
    if (!text)
        return NULL;
    o = newobj(e, root(e), text);
    puttext(e, o, "Name", name);
    put(e, o, "Position", 3, f);
    put(e, o, "Orientation", 3, f + 3);
    tell(e, 1, "onObjectAdded", "(Ll3d/L3DObject;)I", o);
    return o;
}

/* A loaded scene holds its root alone: earlier objects and viewpoints go. */
static jobject load(JNIEnv *e, char *text)
{
    int i;
    jobject r;
    if (!text)
        return NULL;
    for (i = root(e) + 1; i < nobj; i++)
        objs[i].alive = 0;
    nvp = cur = 0;
    free(objs[1].text);
    objs[1].text = text;
    r = ref(e, 1);
    tell(e, 1, "onSceneLoaded", "(Ll3d/L3DObject;)I", r);
    return r;
}

static void drop(int i)
{
    int j;
    objs[i].alive = 0;
    for (j = 2; j < nobj; j++)
        if (objs[j].alive && objs[j].parent == i)
            drop(j);
}

static int viewpoint(int i)
{
    int j;
    for (j = 0; j < nvp && vps[j].i != i; j++)
        ;
    return j;
}

static int go(JNIEnv *e, jobject self, int j)
{
    if (j < 0 || j >= nvp)
        return -1;
    cur = j;
    return put(e, self, "CameraPosition", 3, vps[j].f);
}

static int light(float d)
{
    float *f = floats(val(0, "LightIntensity"), 1);
    f[0] = fminf(1, fmaxf(0, f[0] + d));
    return 0;
}

/* r = m combined with op by mode: PRECONCATENATE op x m, POSTCONCATENATE m x op, REPLACE op. */
static int mix(mat4 m, mat4 op, int mode, mat4 r)
{
    if (mode == 0)
        glm_mat4_mul(op, m, r);
    else if (mode == 1)
        glm_mat4_mul(m, op, r);
    else if (mode == 2)
        glm_mat4_copy(op, r);
    else
        return -1;
    return 0;
}

static int combine(JNIEnv *e, jfloatArray a, mat4 op, int mode)
{
    mat4 m, r;
    if (in(e, a, m[0], 16) || mix(m, op, mode, r))
        return -1;
    return out(e, a, r[0], 16);
}

#define MODE(c, N) \
    J(c, set##N)(E, jint i) { float f = i; return put(e, self, #N, 1, &f); } \
    J(c, get##N)(E) { return one(e, self, #N); }
#define FLOAT(c, N) \
    J(c, set##N)(E, jfloat f) { return put(e, self, #N, 1, &f); } \
    JNIEXPORT jfloat JNICALL Java_l3d_##c##_get##N(E) { return one(e, self, #N); }
#define SET3(c, N) \
    J(c, set##N)(E, jfloat x, jfloat y, jfloat z) { float f[3] = { x, y, z }; return put(e, self, #N, 3, f); } \
    J(c, get##N)(E, jfloatArray a) { return get(e, self, #N, a, 3); }
#define ARRAY(c, N, n) \
    J(c, set##N)(E, jfloatArray a) { return putarray(e, self, #N, a, n); } \
    J(c, get##N)(E, jfloatArray a) { return get(e, self, #N, a, n); }
#define TEXT(c, N) \
    J(c, set##N)(E, jstring s) { return puttext(e, self, #N, s); } \
    J(c, get##N)(E, jstring s) { return same(e, self, #N, s); }
#define NOTHING(c, n, ...) J(c, n)(E, ##__VA_ARGS__) { return 0; }

MODE(L3DScene, NavigationMode)
MODE(L3DScene, ToolbarState)
MODE(L3DScene, WireframeMode)
MODE(L3DScene, StereoMode)
MODE(L3DScene, AnimationMode)
MODE(L3DScene, FogState)
MODE(L3DScene, CollisionDetectionMode)
MODE(L3DScene, BankingMode)
MODE(L3DScene, StayOnGroundMode)
MODE(L3DScene, HeadlightState)
MODE(L3DScene, GravityMode)
MODE(L3DScene, MotionBlurMode)
MODE(L3DScene, FastrenderMode)
MODE(L3DScene, SceneTextureLightingMode)
FLOAT(L3DScene, FogDistance)
FLOAT(L3DScene, LightIntensity)
FLOAT(L3DScene, CameraNearClipping)
FLOAT(L3DScene, CameraFarClipping)
SET3(L3DScene, BackgroundColor)
SET3(L3DScene, CameraPosition)
SET3(L3DScene, CameraOrientation)
ARRAY(L3DScene, CameraTransform, 16)
TEXT(L3DScene, BackdropImage)
NOTHING(L3DScene, render)
NOTHING(L3DScene, requestRender)
NOTHING(L3DScene, getFrameRate)
NOTHING(L3DScene, getCameraImage, jintArray a)
NOTHING(L3DScene, playAmbientSound, jint i)
NOTHING(L3DScene, stopAmbientSound)

MODE(L3DObject, GeometrySampling)
MODE(L3DObject, ShadingMode)
MODE(L3DObject, AxisAlignment)
MODE(L3DObject, TextureLightingMode)
MODE(L3DObject, CollideStyle)
FLOAT(L3DObject, Transparency)
SET3(L3DObject, Position)
SET3(L3DObject, Orientation)
SET3(L3DObject, Color)
SET3(L3DObject, ColorHLS)
ARRAY(L3DObject, BBoxSize, 3)
ARRAY(L3DObject, BBoxCenter, 3)
ARRAY(L3DObject, BBox, 6)
TEXT(L3DObject, Texture)
TEXT(L3DObject, Anchor)
TEXT(L3DObject, Name)
NOTHING(L3DObject, hide)
NOTHING(L3DObject, show)
NOTHING(L3DObject, playSound, jint i)
NOTHING(L3DObject, spin, jfloat x, jfloat y, jfloat z, jfloat a, jint i)
NOTHING(L3DObject, animate, jstring s)
NOTHING(L3DObject, playAnimation, jint i, jint j, jint k)
NOTHING(L3DObject, morph, jobject a, jobject b, jobject c, jint i, jint j)

J(L3DScene, advise)(E, jobject observer, jobject obj, jstring s)
{
    int i = obj ? id(e, obj) : root(e);
    if (i < 0 || !observer)
        return -1;
    (*e)->SetObjectField(e, objs[i].ref, field(e, "observer", "Ll3d/L3DObserver;"), observer);
    return 0;
}

JO(L3DScene, addVRML)(E, jstring s, jstring name, jfloat x, jfloat y, jfloat z, jfloat rx, jfloat ry, jfloat rz)
{
    float f[6] = { x, y, z, rx, ry, rz };
    return add(e, str(e, s), name, f);
}

JO(L3DScene, addURL)(E, jstring url, jstring name, jfloat x, jfloat y, jfloat z, jfloat rx, jfloat ry, jfloat rz)
{
    float f[6] = { x, y, z, rx, ry, rz };
    return add(e, readfile(e, url), name, f);
}

JO(L3DScene, loadSceneVRML)(E, jstring s)
{
    return load(e, str(e, s));
}

JO(L3DScene, loadSceneURL)(E, jstring s)
{
    jobject r = load(e, readfile(e, s));
    if (r)
        puttext(e, self, "SceneURL", s);
    return r;
}

J(L3DScene, getSceneURL)(E, jstring s)
{
    return same(e, self, "SceneURL", s);
}

J(L3DScene, save)(E, jstring file)
{
    return writefile(e, file, root(e), nobj);
}

J(L3DScene, loadAmbientSound)(E, jstring s)
{
    return puttext(e, self, "AmbientSound", s);
}

J(L3DScene, setFogColor)(E, jfloat x, jfloat y, jfloat z)
{
    float f[3] = { x, y, z };
    return put(e, self, "FogColor", 3, f);
}

JNIEXPORT jfloatArray JNICALL Java_l3d_L3DScene_getFogColor(E)
{
    jfloatArray a = (*e)->NewFloatArray(e, 3);
    get(e, self, "FogColor", a, 3);
    return a;
}

J(L3DScene, increaseLightIntensity)(E)
{
    return light(0.1f);
}

J(L3DScene, decreaseLightIntensity)(E)
{
    return light(-0.1f);
}

J(L3DScene, addLight)(E, jint i, jfloatArray a, jfloatArray b, jfloatArray c, jfloat f, jfloat f1, jfloat f2, jfloat f3)
{
    float v[3];
    if (in(e, a, v, 3) || in(e, b, v, 3) || in(e, c, v, 3))
        return -1;
    nlights++;
    return 0;
}

J(L3DScene, getNumLights)(E)
{
    return nlights;
}

J(L3DScene, getNumShape)(E)
{
    int i, n = 0;
    for (i = root(e) + 1; i < nobj; i++)
        n += objs[i].alive;
    return n;
}

JO(L3DScene, getRoot)(E)
{
    return ref(e, root(e));
}

JO(L3DScene, getObject)(E, jstring s)
{
    int i;
    for (i = root(e); i < nobj; i++)
        if (same(e, objs[i].ref, "Name", s) == 1)
            return ref(e, i);
    return NULL;
}

JO(L3DScene, findObject)(E, jobject o, jint criteria)
{
    int i = id(e, o), j;
    if (i < 0)
        return NULL;
    if (criteria == 1)
        return ref(e, objs[i].parent);
    for (j = 2; j < nobj; j++)
        if (objs[j].alive && (criteria == 2 ? objs[j].parent == i : criteria == 4 ? objs[j].sel
                : (criteria == 0 || criteria == 3) && j > i))
            return ref(e, j);
    return NULL;
}

J(L3DScene, deleteObject)(E, jobject o)
{
    int i = id(e, o);
    if (i < 2)
        return -1;
    drop(i);
    return 0;
}

J(L3DScene, reParent)(E, jobject o, jobject parent)
{
    int i = id(e, o), j = id(e, parent);
    if (i < 2 || j < 0)
        return -1;
    objs[i].parent = j;
    return 0;
}

JO(L3DScene, pick)(E, jint i, jint j)
{
    return NULL;
}

J(L3DScene, setCameraView)(E, jfloat f, jfloat f1, jfloat f2, jfloat f3, jfloat f4, jfloat f5, jfloat f6, jfloat f7, jfloat f8)
{
    float v[9] = { f, f1, f2, f3, f4, f5, f6, f7, f8 };
    return put(e, self, "CameraView", 9, v);
}

J(L3DScene, getCameraView)(E, jfloatArray a)
{
    return get(e, self, "CameraView", a, 9);
}

J(L3DScene, animateToViewpoint)(E, jfloat x, jfloat y, jfloat z)
{
    float f[3] = { x, y, z };
    return put(e, self, "CameraPosition", 3, f);
}

J(L3DScene, moveCamera)(E, jfloat x, jfloat y, jfloat z)
{
    return add3(e, self, "CameraPosition", x, y, z);
}

J(L3DScene, panCamera)(E, jfloat a)
{
    return add3(e, self, "CameraOrientation", 0, a, 0);
}

J(L3DScene, tiltCamera)(E, jfloat a)
{
    return add3(e, self, "CameraOrientation", a, 0, 0);
}

J(L3DScene, revolveCamera)(E, jfloat a)
{
    return add3(e, self, "CameraOrientation", 0, 0, a);
}

J(L3DScene, addViewpoint)(E, jint i, jfloat f, jfloat f1, jfloat f2, jfloat f3, jfloat f4, jfloat f5, jfloat f6, jfloat f7,
        jfloat f8, jfloat f9, jfloat f10, jfloat f11, jfloat f12, jfloat f13, jfloat f14, jfloat f15)
{
    int j = viewpoint(i);
    if (j == 64)
        return -1;
    vps[j] = (Viewpoint){ i, { f, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15 } };
    nvp += j == nvp;
    return 0;
}

J(L3DScene, gotoViewpoint)(E, jstring s, jint i)
{
    return go(e, self, viewpoint(i));
}

J(L3DScene, gotoNextViewpoint)(E)
{
    return go(e, self, nvp ? (cur + 1) % nvp : -1);
}

J(L3DScene, gotoPreviousViewpoint)(E)
{
    return go(e, self, nvp ? (cur + nvp - 1) % nvp : -1);
}

J(L3DScene, gotoCurrentViewpoint)(E)
{
    return go(e, self, cur);
}

JO(L3DObject, clone)(E)
{
    int i = id(e, self);
    return i < 0 ? NULL : newobj(e, objs[i].parent, objs[i].text ? strdup(objs[i].text) : NULL);
}

JO(L3DObject, getParent)(E)
{
    int i = id(e, self);
    return i < 0 ? NULL : ref(e, objs[i].parent);
}

J(L3DObject, setDescription)(E, jstring s)
{
    return puttext(e, self, "Description", s);
}

J(L3DObject, select)(E, jint on, jint i, jint j)
{
    int k = id(e, self);
    if (k < 0 || on < 0 || on > 1)
        return -1;
    objs[k].sel = on;
    tell(e, k, "onSelectionChange", "(Ll3d/L3DObject;)I", self);
    return 0;
}

J(L3DObject, translate)(E, jfloat x, jfloat y, jfloat z, jint i, jint j)
{
    return add3(e, self, "Position", x, y, z);
}

J(L3DObject, rotate)(E, jfloat x, jfloat y, jfloat z, jint i, jint j)
{
    return add3(e, self, "Orientation", x, y, z);
}

J(L3DObject, scale)(E, jfloat x, jfloat y, jfloat z, jint i, jint j)
{
    int k = id(e, self);
    float *f;
    if (k < 0)
        return -1;
    f = floats(val(k, "BBoxSize"), 3);
    f[0] *= x;
    f[1] *= y;
    f[2] *= z;
    return 0;
}

J(L3DObject, transform)(E, jfloatArray a, jint mode)
{
    int k = id(e, self);
    mat4 m, op, r;
    if (k < 0 || in(e, a, op[0], 16))
        return -1;
    memcpy(m, floats(val(k, "Transform"), 16), sizeof(mat4));
    return mix(m, op, mode, r) ? -1 : put(e, self, "Transform", 16, r[0]);
}

J(L3DObject, getTransform)(E, jfloatArray a)
{
    return get(e, self, "Transform", a, 16);
}

J(L3DObject, setVertices)(E, jint n, jfloatArray a)
{
    float *f;
    int r;
    if (n < 0)
        return -1;
    f = malloc(3 * n * sizeof(float) + 1);
    r = in(e, a, f, 3 * n) ? -1 : put(e, self, "Vertices", 3 * n, f);
    free(f);
    return r;
}

J(L3DObject, getVertices)(E, jint n, jfloatArray a)
{
    int k = id(e, self);
    Val *v;
    if (k < 0 || n < 0)
        return -1;
    v = val(k, "Vertices");
    return out(e, a, v->f, 3 * n < v->n ? 3 * n : v->n);
}

J(L3DObject, getNumVertices)(E)
{
    int k = id(e, self);
    return k < 0 ? -1 : val(k, "Vertices")->n / 3;
}

J(L3DObject, streamOut)(E, jstring file)
{
    int k = id(e, self);
    return k < 0 ? -1 : writefile(e, file, k, k + 1);
}

#define VECTOR(n, nb, op, no) \
    M(n, jfloatArray a, jfloatArray b, jfloatArray o) \
    { \
        mat4 m; \
        vec3 x, r; \
        if (in(e, a, x, 3) || in(e, b, m[0], nb)) \
            return -1; \
        op; \
        return out(e, o, r, no); \
    }

VECTOR(addVector, 3, glm_vec3_add(x, m[0], r), 3)
VECTOR(crossProduct, 3, glm_vec3_cross(x, m[0], r), 3)
VECTOR(dotProduct, 3, r[0] = glm_vec3_dot(x, m[0]), 1)
VECTOR(transformVector, 16, glm_mat4_mulv3(m, x, 0, r), 3)
VECTOR(transformPoint, 16, glm_mat4_mulv3(m, x, 1, r), 3)

M(scaleVector, jfloatArray a, jfloat s, jfloatArray o)
{
    vec3 x;
    if (in(e, a, x, 3))
        return -1;
    glm_vec3_scale(x, s, x);
    return out(e, o, x, 3);
}

M(normalize, jfloatArray a)
{
    vec3 x;
    if (in(e, a, x, 3) || glm_vec3_norm(x) == 0)
        return -1;
    glm_vec3_normalize(x);
    return out(e, a, x, 3);
}

M(identityMatrix, jfloatArray a)
{
    mat4 m;
    glm_mat4_identity(m);
    return out(e, a, m[0], 16);
}

M(invertMatrix, jfloatArray a, jfloatArray o)
{
    mat4 m, r;
    if (in(e, a, m[0], 16) || glm_mat4_det(m) == 0)
        return -1;
    glm_mat4_inv(m, r);
    return out(e, o, r[0], 16);
}

M(multiplyMatrix, jfloatArray a, jfloatArray b, jfloatArray o)
{
    mat4 m, n, r;
    if (in(e, a, m[0], 16) || in(e, b, n[0], 16))
        return -1;
    glm_mat4_mul(m, n, r);
    return out(e, o, r[0], 16);
}

M(orthoNormalizeMatrix, jfloatArray a, jfloatArray o)
{
    mat4 m;
    if (in(e, a, m[0], 16))
        return -1;
    glm_vec3_normalize(m[0]);
    glm_vec3_cross(m[0], m[1], m[2]);
    glm_vec3_normalize(m[2]);
    glm_vec3_cross(m[2], m[0], m[1]);
    return out(e, o, m[0], 16);
}

M(getRotateMatrix, jfloatArray o, jfloatArray a, jfloat angle)
{
    mat4 r;
    vec3 x;
    if (in(e, a, x, 3))
        return -1;
    glm_rotate_make(r, angle, x);
    return out(e, o, r[0], 16);
}

M(rotateMatrix, jfloatArray a, jfloat x, jfloat y, jfloat z, jfloat angle, jint mode)
{
    mat4 op;
    glm_rotate_make(op, angle, (vec3){ x, y, z });
    return combine(e, a, op, mode);
}

M(rotateMatrixCos, jfloatArray a, jfloat x, jfloat y, jfloat z, jfloat cs, jfloat sn, jint mode)
{
    mat4 op;
    glm_rotate_make(op, atan2f(sn, cs), (vec3){ x, y, z });
    return combine(e, a, op, mode);
}

M(scaleMatrix, jfloatArray a, jfloat x, jfloat y, jfloat z, jint mode)
{
    mat4 op;
    glm_scale_make(op, (vec3){ x, y, z });
    return combine(e, a, op, mode);
}

M(translateMatrix, jfloatArray a, jfloat x, jfloat y, jfloat z, jint mode)
{
    mat4 op;
    glm_translate_make(op, (vec3){ x, y, z });
    return combine(e, a, op, mode);
}

M(transformMatrix, jfloatArray a, jfloatArray b, jint mode)
{
    mat4 op;
    return in(e, b, op[0], 16) ? -1 : combine(e, a, op, mode);
}
