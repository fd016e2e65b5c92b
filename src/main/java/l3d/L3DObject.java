/*
 * Java handle for one object in the native 3D scene that L3DScene loads and builds; every method
 * is native, so the Java side only passes arguments in and results out. Getters that return an
 * int, such as getPosition, getColor or getBBox, can hand data back only through the float array
 * the caller passes in, so the caller must allocate it. The groups of int constants name mode
 * values for these calls, and several groups reuse the same small numbers.
 */
package l3d;

public class L3DObject {

    protected native Object clone() throws CloneNotSupportedException;
    public native L3DObject getParent();
    public native int setDescription(String s);
    public native int hide();
    public native int show();
    public native int select(int i, int j, int k);
    public native int scale(float f, float f1, float f2, int i, int j);
    public native int transform(float af[], int i);
    public native int getTransform(float af[]);
    public native int getOrientation(float af[]);
    public native int getTexture(String s);
    public native int getColor(float af[]);
    public native int setColorHLS(float f, float f1, float f2);
    public native int getColorHLS(float af[]);
    public native int playSound(int i);
    public native int setAnchor(String s);
    public native int getAnchor(String s);
    public native int setGeometrySampling(int i);
    public native int getGeometrySampling();
    public native int setShadingMode(int i);
    public native int getShadingMode();
    public native int setAxisAlignment(int i);
    public native int getAxisAlignment();
    public native int setTextureLightingMode(int i);
    public native int getTextureLightingMode();
    public native int setCollideStyle(int i);
    public native int getCollideStyle();
    public native int getBBoxSize(float af[]);
    public native int setBBoxSize(float af[]);
    public native int setBBoxCenter(float af[]);
    public native int animate(String s);
    public native int playAnimation(int i, int j, int k);
    public native int morph(L3DObject l3dobject, L3DObject l3dobject1, L3DObject l3dobject2, int i,
                     int j);
    public static final int MODE_PRECONCATENATE = 0;
    public static final int MODE_POSTCONCATENATE = 1;
    public static final int MODE_REPLACE = 2;
    /**
     * MODE_GLOBAL and MODE_LOCAL reuse 0 and 1 from the concatenation modes above; since all are
     * plain ints, the compiler cannot catch a value from one group passed where the other is
     * meant.
     */
    public static final int MODE_GLOBAL = 0;
    public static final int MODE_LOCAL = 1;
    public static final int SOUND_PLAY_ONCE = 0;
    public static final int SOUND_LOOP = 1;
    public static final int COLLISION_OFF = 0;
    public static final int COLLISION_ON = 1;
    public static final int TEXTURE_LIGHT_OFF = 0;
    public static final int TEXTURE_LIGHT_ON = 1;
    /**
     * MORPH_ and ANIMATE_ use the same numbering 0 to 3 in the same order, so their values line up
     * one for one.
     */
    public static final int MORPH_FORWARD = 0;
    public static final int MORPH_BACKWARD = 1;
    public static final int MORPH_LOOP = 2;
    public static final int MORPH_PINGPONG = 3;
    public static final int ANIMATE_FORWARD = 0;
    public static final int ANIMATE_BACKWARD = 1;
    public static final int ANIMATE_LOOP = 2;
    public static final int ANIMATE_PINGPONG = 3;
    public static final int AXISALIGNMENT_NONE = 0;
    public static final int AXISALIGNMENT_ZORIENTX = 1;
    public static final int AXISALIGNMENT_ZORIENTY = 2;
    public static final int AXISALIGNMENT_XYZ = 3;
    /**
     * SHADINGMODE_ and GEOMETRYMODE_ each run from 0 to 3, with NONE or EMPTY at 0.
     */
    public static final int SHADINGMODE_NONE = 0;
    public static final int SHADINGMODE_FLAT = 1;
    public static final int SHADINGMODE_SMOOTH = 2;
    public static final int SHADINGMODE_PHONG = 3;
    public static final int GEOMETRYMODE_EMPTY = 0;
    public static final int GEOMETRYMODE_POINTS = 1;
    public static final int GEOMETRYMODE_WIREFRAME = 2;
    public static final int GEOMETRYMODE_SOLID = 3;
    public int nObjectId;
    public L3DObserver observer;
    public native int setPosition(float f, float f1, float f2);

    public native int setOrientation(float f, float f1, float f2);

    public native int setVertices(int i, float af[]);

    public native int getVertices(int i, float af[]);

    public native int getPosition(float af[]);

    public native int setTexture(String s);

    public native int setTransparency(float f);

    /**
     * getTransparency is the only getter here that returns its value directly, as a float, instead
     * of an int.
     */
    public native float getTransparency();

    public native int setColor(float f, float f1, float f2);

    public native int setName(String s);

    public native int getName(String s);

    public native int setBBox(float af[]);

    public native int getBBox(float af[]);

    public native int getBBoxCenter(float af[]);

    public native int spin(float f, float f1, float f2, float f3, int i);

    public native int streamOut(String s);

    public native int rotate(float f, float f1, float f2, int i, int j);

    public native int translate(float f, float f1, float f2, int i, int j);

    public native int getNumVertices();
}
