/*
 * Checks L3DMath's static vector and matrix routines. The float[] forms are checked by value, and
 * the Float[] forms by return code and by their throwing on nulls. Matrices are 16 floats with the
 * x translation at index 12, as the traces below show. The helper matrix builds uniform scale
 * matrices for inputs and expected results, and boxed turns them into Float[] for the boxed
 * routines.
 */
package l3d;

import static org.junit.Assert.*;

import org.junit.Test;

public class L3DMathTest
{
    /**
     * A static initializer runs once, before any test method of the class.
     */
    static
    {
        // L3DMath's natives are there once a scene exists.
        new L3DScene();
    }

    /**
     * MODE_REPLACE overwrites the fresh zero array, so the result is a scale by f on x, y and z
     * whatever it held.
     */
    private static float[] matrix(float f)
    {
        float af[] = new float[16];
        L3DMath.scaleMatrix(af, f, f, f, L3DObject.MODE_REPLACE);
        return af;
    }

    /**
     * Copies element by element through autoboxing into a new array of the same length.
     */
    private static Float[] boxed(float af[])
    {
        Float afloat[] = new Float[af.length];
        for(int i = 0; i < af.length; i++)
            afloat[i] = af[i];
        return afloat;
    }

    @Test
    public void vectorMath()
    {
        float af[] = new float[3];
        assertEquals(0, L3DMath.addVector(new float[] { 1, 2, 3 }, new float[] { 4, 5, 6 }, af));
        assertArrayEquals(new float[] { 5, 7, 9 }, af, 0);
        L3DMath.crossProduct(new float[] { 1, 0, 0 }, new float[] { 0, 1, 0 }, af);
        assertArrayEquals(new float[] { 0, 0, 1 }, af, 0);
        // An all-zero vector cannot be normalized and gives -1.
        assertEquals(-1, L3DMath.normalize(new float[3]));
        float af1[] = matrix(2);
        // Adds an x translation of 5 to a scale of 2, so {1,1,0} maps to {2*1+5, 2*1, 0} =
        // {7,2,0}.
        af1[12] = 5;
        L3DMath.transformPoint(new float[] { 1, 1, 0 }, af1, af);
        assertArrayEquals(new float[] { 7, 2, 0 }, af, 0);
    }

    @Test
    public void matrixMathByMode()
    {
        float af[] = new float[16];
        assertEquals(0, L3DMath.invertMatrix(matrix(2), af));
        assertArrayEquals(matrix(0.5F), af, 1.0E-6F);
        // An all-zero matrix has no inverse, so the result is -1.
        assertEquals(-1, L3DMath.invertMatrix(new float[16], af));
        af = matrix(2);
        // With PRECONCATENATE the translation 1 stays unscaled; with POSTCONCATENATE below it
        // comes out scaled by 2.
        L3DMath.translateMatrix(af, 1, 0, 0, L3DObject.MODE_PRECONCATENATE);
        assertEquals(1, af[12], 0);
        af = matrix(2);
        L3DMath.translateMatrix(af, 1, 0, 0, L3DObject.MODE_POSTCONCATENATE);
        assertEquals(2, af[12], 0);
        // MODE_REPLACE discards the earlier scale and translation. A quarter turn about z sends
        // the x axis to (0,1,0), and the 1e-6 tolerance absorbs float error in cos(pi/2).
        L3DMath.rotateMatrix(af, 0, 0, 1, (float) (Math.PI / 2), L3DObject.MODE_REPLACE);
        assertArrayEquals(new float[] { 0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 }, af, 1.0E-6F);
    }

    /**
     * Only addVectorF and the final x translation are checked by value. Most calls pass the same
     * array as both input and output, and those are checked by return code alone.
     */
    @Test
    public void boxedMethodsPassTheResultThrough()
    {
        Float afloat[] = { 1.0F, 2.0F, 3.0F };
        Float afloat1[] = boxed(matrix(1));
        Float float1 = 1.0F;
        Float afloat2[] = { 0.0F, 0.0F, 0.0F };
        assertEquals(0, L3DMath.addVectorF(afloat, new Float[] { 4.0F, 5.0F, 6.0F }, afloat2));
        assertArrayEquals(new Float[] { 5.0F, 7.0F, 9.0F }, afloat2);
        assertEquals(0, L3DMath.crossProductF(afloat, afloat, afloat2));
        assertEquals(0, L3DMath.dotProductF(afloat, afloat, afloat2));
        assertEquals(0, L3DMath.scaleVectorF(afloat, float1, afloat));
        assertEquals(0, L3DMath.normalizeF(afloat));
        assertEquals(-1, L3DMath.normalizeF(new Float[] { 0.0F, 0.0F, 0.0F }));
        assertEquals(0, L3DMath.transformVectorF(afloat, afloat1, afloat));
        assertEquals(0, L3DMath.transformPointF(afloat, afloat1, afloat));
        assertEquals(0, L3DMath.identityMatrixF(afloat1));
        // Inverts the identity in place, with input and output being one array.
        assertEquals(0, L3DMath.invertMatrixF(afloat1, afloat1));
        assertEquals(-1, L3DMath.invertMatrixF(boxed(new float[16]), afloat1));
        assertEquals(0, L3DMath.multiplyMatrixF(afloat1, afloat1, afloat1));
        assertEquals(0, L3DMath.orthoNormalizeMatrixF(afloat1, afloat1));
        assertEquals(0, L3DMath.getRotateMatrixF(afloat1, afloat, float1));
        assertEquals(0, L3DMath.rotateMatrixF(afloat1, float1, float1, float1, float1,
            L3DObject.MODE_PRECONCATENATE));
        assertEquals(0, L3DMath.rotateMatrixCosF(afloat1, float1, float1, float1, float1, float1,
            L3DObject.MODE_POSTCONCATENATE));
        assertEquals(0, L3DMath.scaleMatrixF(afloat1, float1, float1, float1,
            L3DObject.MODE_REPLACE));
        assertEquals(0, L3DMath.transformMatrixF(afloat1, afloat1, L3DObject.MODE_PRECONCATENATE));
        assertEquals(0, L3DMath.translateMatrixF(afloat1, float1, float1, float1,
            L3DObject.MODE_POSTCONCATENATE));
        assertEquals(1.0F, afloat1[12], 0);
    }

    /**
     * Each block passes only when the call throws; fail is reached only if no NullPointerException
     * occurs. A null array, a null element and a null scalar are each tried.
     */
    @Test
    public void boxedMethodsThrowOnNull()
    {
        Float afloat[] = { 1.0F, 2.0F, 3.0F };
        try
        {
            L3DMath.addVectorF(null, afloat, afloat);
            fail("null array");
        }
        catch(NullPointerException nullpointerexception) { }
        try
        {
            L3DMath.normalizeF(new Float[] { 1.0F, null, 3.0F });
            fail("null element");
        }
        catch(NullPointerException nullpointerexception) { }
        try
        {
            L3DMath.scaleVectorF(afloat, null, afloat);
            fail("null scalar");
        }
        catch(NullPointerException nullpointerexception) { }
    }
}
