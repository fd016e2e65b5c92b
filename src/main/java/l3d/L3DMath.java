/*
 * Boxed-Float front end to native vector and matrix routines. Each method ending in F unboxes its
 * Float arrays into fresh float arrays with convertFloat, unboxes any Float scalars, calls the
 * native of the same name without the F, and then uses convertBack to copy one array back into the
 * caller's Float array. That array is the last array argument in every method except
 * getRotateMatrixF and transformMatrixF, which copy back the first; anything a native writes into
 * the other copies is dropped. Calls share no state, and if a native throws, the copy-back step
 * never runs, so the caller's arrays keep their old contents.
 */
package l3d;

public final class L3DMath {

    /**
     * The private constructor stops other classes from creating instances; every method here is
     * static, so callers use L3DMath.addVectorF and the like directly.
     */
    private L3DMath() {}

    /**
     * Unboxes into a new float array of equal length, so the native works on primitives and the
     * caller's Float array stays unchanged until convertBack. A null array fails at length and a
     * null element fails at floatValue, each with NullPointerException, before any native runs; an
     * empty array gives an empty copy.
     */
    private static float[] convertFloat(Float afloat[]) {
        int i = afloat.length;
        float af[] = new float[i];
        for(int j = 0; j < i; j++)
            af[j] = afloat[j].floatValue();

        return af;
    }

    /**
     * Boxes each element of af back into afloat, so that the caller's array receives what the
     * native wrote.
     */
    private static void convertBack(float af[], Float afloat[]) {
        // Each af passed here was made by convertFloat from this same afloat, and a Java array's
        // length cannot change, so the bounds always match. Float objects are immutable, so the
        // update shows only through the array slots; a reference kept to an old element still
        // holds the old value.
        for(int j = 0; j < af.length; j++)
            afloat[j] = Float.valueOf(af[j]);
    }

    /**
     * The methods ending in F below take boxed Float values, unbox them and forward to these
     * natives, passing their int result through and boxing what the native wrote back into the
     * caller's array that receives it.
     */
    public native static int addVector(float af[], float af1[], float af2[]);
    public native static int crossProduct(float af[], float af1[], float af2[]);
    public native static int normalize(float af[]);
    public native static int dotProduct(float af[], float af1[], float af2[]);
    public native static int scaleVector(float af[], float f, float af1[]);
    public native static int transformVector(float af[], float af1[], float af2[]);
    public native static int transformPoint(float af[], float af1[], float af2[]);
    public native static int identityMatrix(float af[]);
    public native static int invertMatrix(float af[], float af1[]);
    public native static int multiplyMatrix(float af[], float af1[], float af2[]);
    public native static int orthoNormalizeMatrix(float af[], float af1[]);
    public native static int getRotateMatrix(float af[], float af1[], float f);
    public native static int rotateMatrix(float af[], float f, float f1, float f2,
                                   float f3, int i);
    public native static int rotateMatrixCos(float af[], float f, float f1, float f2,
                                      float f3, float f4, int i);
    public native static int scaleMatrix(float af[], float f, float f1, float f2,
                                  int i);
    public native static int transformMatrix(float af[], float af1[], int i);
    public native static int translateMatrix(float af[], float f, float f1, float f2,
                                      int i);
    public static int addVectorF(Float afloat[], Float afloat1[], Float afloat2[]) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         float af2[] = convertFloat(afloat2);
         int j = addVector(af, af1, af2);
         // Only the third array is copied back: if afloat2 holds {0, 0, 0} and the native writes
         // {1, 2, 3} into af2, afloat2 ends as {1.0, 2.0, 3.0}, while afloat and afloat1 keep
         // their own elements.
         convertBack(af2, afloat2);
         return j;
    }

    public static int crossProductF(Float afloat[], Float afloat1[], Float afloat2[]) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         float af2[] = convertFloat(afloat2);
         int j = crossProduct(af, af1, af2);
         convertBack(af2, afloat2);
         return j;
    }

    public static int normalizeF(Float afloat[]) {
         float af[] = convertFloat(afloat);
         int j = normalize(af);
         convertBack(af, afloat);
         return j;
    }

    public static int dotProductF(Float afloat[], Float afloat1[], Float afloat2[]) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         float af2[] = convertFloat(afloat2);
         int j = dotProduct(af, af1, af2);
         convertBack(af2, afloat2);
         return j;
    }

    public static int scaleVectorF(Float afloat[], Float float1, Float afloat1[]) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         // float1 is unboxed after both arrays are copied, so a null float1 throws
         // NullPointerException before the native is called and nothing is written back.
         int j = scaleVector(af, float1.floatValue(), af1);
         convertBack(af1, afloat1);
         return j;
    }

    public static int transformVectorF(Float afloat[], Float afloat1[], Float afloat2[]) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         float af2[] = convertFloat(afloat2);
         int j = transformVector(af, af1, af2);
         convertBack(af2, afloat2);
         return j;
    }

    public static int transformPointF(Float afloat[], Float afloat1[], Float afloat2[]) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         float af2[] = convertFloat(afloat2);
         int j = transformPoint(af, af1, af2);
         convertBack(af2, afloat2);
         return j;
    }

    public static int identityMatrixF(Float afloat[]) {
         float af[] = convertFloat(afloat);
         int j = identityMatrix(af);
         convertBack(af, afloat);
         return j;
    }

    public static int invertMatrixF(Float afloat[], Float afloat1[]) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         int j = invertMatrix(af, af1);
         // Only afloat1 is updated here; the copy of afloat is dropped after the call.
         convertBack(af1, afloat1);
         return j;
    }

    public static int multiplyMatrixF(Float afloat[], Float afloat1[], Float afloat2[]) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         float af2[] = convertFloat(afloat2);
         int j = multiplyMatrix(af, af1, af2);
         convertBack(af2, afloat2);
         return j;
    }

    public static int orthoNormalizeMatrixF(Float afloat[], Float afloat1[]) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         int j = orthoNormalizeMatrix(af, af1);
         convertBack(af1, afloat1);
         return j;
    }

    public static int getRotateMatrixF(Float afloat[], Float afloat1[], Float float1) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         int j = getRotateMatrix(af, af1, float1.floatValue());
         // Unlike most methods here, the first array is copied back: afloat is updated, the copy
         // of afloat1 is dropped, and float1 goes to the native as a plain float.
         convertBack(af, afloat);
         return j;
    }

    public static int rotateMatrixF(Float afloat[], Float float1, Float float2, Float float3,
                                   Float float4, int i) {
         float af[] = convertFloat(afloat);
         // The four Float scalars are unboxed left to right before the call; a null in any of them
         // throws NullPointerException and leaves afloat unchanged.
         int j = rotateMatrix(af, float1.floatValue(), float2.floatValue(), float3.floatValue(), float4.floatValue(), i);
         convertBack(af, afloat);
         return j;
    }

    public static int rotateMatrixCosF(Float afloat[], Float float1, Float float2, Float float3,
                                      Float float4, Float float5, int i) {
         float af[] = convertFloat(afloat);
         int j = rotateMatrixCos(af, float1.floatValue(), float2.floatValue(), float3.floatValue(), float4.floatValue(), float5.floatValue(), i);
         convertBack(af, afloat);
         return j;
    }

    public static int scaleMatrixF(Float afloat[], Float float1, Float float2, Float float3,
                                  int i) {
         float af[] = convertFloat(afloat);
         int j = scaleMatrix(af, float1.floatValue(), float2.floatValue(), float3.floatValue(), i);
         convertBack(af, afloat);
         return j;
    }

    public static int transformMatrixF(Float afloat[], Float afloat1[], int i) {
         float af[] = convertFloat(afloat);
         float af1[] = convertFloat(afloat1);
         int j = transformMatrix(af, af1, i);
         // As in getRotateMatrixF, the first array, afloat, is copied back and afloat1 only feeds
         // the native; i is passed through unchanged.
         convertBack(af, afloat);
         return j;
    }

    public static int translateMatrixF(Float afloat[], Float float1, Float float2, Float float3,
                                      int i) {
         float af[] = convertFloat(afloat);
         int j = translateMatrix(af, float1.floatValue(), float2.floatValue(), float3.floatValue(), i);
         convertBack(af, afloat);
         return j;
    }

    /**
     * PRECONCATENATE holds its default 0, so the three fields carry 0, 1 and 2, the same numbers
     * as L3DObject's MODE_PRECONCATENATE, MODE_POSTCONCATENATE and MODE_REPLACE.
     */
    public int PRECONCATENATE;
    public final int POSTCONCATENATE = 1;
    public final int REPLACE = 2;

}
