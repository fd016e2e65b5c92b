/*
 * Extends netscape.plugin.Plugin to drive a native 3D viewer: most methods are natives that load
 * scenes, move the camera, set lights, fog and rendering modes, or add and find objects, returning
 * an int, a float, a float array or an L3DObject. The seven non-native add methods (addCone,
 * addCube, addCylinder, addDisc, addSphere, addSprite, addAsciiText) each build a short VRML 1.0
 * text holding one node inside a Separator and pass it to the native addVRML, returning the
 * L3DObject it gives back. L3DScene declares no fields beyond its int constants.
 */
package l3d;

import netscape.plugin.Plugin;

public class L3DScene extends Plugin
{

    /**
     * advise is the one call here that takes an L3DObserver, together with an L3DObject and a
     * string.
     */
    public native int advise(L3DObserver l3dobserver, L3DObject l3dobject, String s);
    public native int setBackgroundColor(float f, float f1, float f2);
    public native int getBackgroundColor(float af[]);
    /**
     * Both scene loaders return an L3DObject rather than an int status.
     */
    public native L3DObject loadSceneURL(String s);
    public native L3DObject loadSceneVRML(String s);
    public native int getSceneURL(String s);
    public native int loadAmbientSound(String s);
    public native int playAmbientSound(int i);
    public native int stopAmbientSound();
    public native int setFogDistance(float f);
    public native int setFogColor(float f, float f1, float f2);
    /**
     * getFogColor returns its result as a float array, while getBackgroundColor above fills an
     * array the caller passes and returns an int.
     */
    public native float[] getFogColor();
    public native int getNavigationMode();
    public native int setNavigationMode(int i);
    public native int getToolbarState();
    public native int setToolbarState(int i);
    public native float getLightIntensity();
    public native int setWireframeMode(int i);
    public native int getWireframeMode();
    public native int getStereoMode();
    public native int setStereoMode(int i);
    public native int getAnimationMode();
    public native int setAnimationMode(int i);
    public native int addLight(int i, float af[], float af1[], float af2[], float f, float f1,
                        float f2, float f3);
    public native int deleteObject(L3DObject l3dobject);
    public native L3DObject pick(int i, int j);
    public native int animateToViewpoint(float f, float f1, float f2);
    public native int getCameraPosition(float af[]);
    public native int getCameraOrientation(float af[]);
    public native int setCameraView(float f, float f1, float f2, float f3, float f4, float f5,
                             float f6, float f7, float f8);
    public native int getCameraView(float af[]);
    public native float getCameraNearClipping();
    public native float getCameraFarClipping();
    public static final int NAVIGATE_WALK = 0;
    public static final int NAVIGATE_SPIN = 1;
    public static final int NAVIGATE_LOOK = 2;
    public static final int NAVIGATE_SLIDE = 3;
    public static final int NAVIGATE_FLY = 4;
    public static final int NAVIGATE_POINT = 5;
    /**
     * DRAW_ numbers differ from L3DObject's GEOMETRYMODE_: wireframe is 1 here but 2 there, and
     * the point mode is 2 here but 1 there, so values cannot be passed across unchanged.
     */
    public static final int DRAW_SOLID = 0;
    public static final int DRAW_WIREFRAME = 1;
    public static final int DRAW_POINTCLOUD = 2;
    /**
     * SHADE_FLAT is 0 and SHADE_SMOOTH 1, while L3DObject uses 1 and 2 for SHADINGMODE_FLAT and
     * SHADINGMODE_SMOOTH.
     */
    public static final int SHADE_FLAT = 0;
    public static final int SHADE_SMOOTH = 1;
    public static final int SEARCHCRITERIA_ALLOBJECTS = 0;
    public static final int SEARCHCRITERIA_PARENTOBJECT = 1;
    public static final int SEARCHCRITERIA_CHILDOBJECTS = 2;
    public static final int SEARCHCRITERIA_SHAPEOBJECTS = 3;
    public static final int SEARCHCRITERIA_SELECTEDOBJECTS = 4;
    public static final int CONTINUEPROCESSING_OFF = 0;
    public static final int CONTINUEPROCESSING_ON = 1;
    /**
     * BOOL_TRUE is 1 and BOOL_FALSE 0, the same pair as CONTINUEPROCESSING_ON and
     * CONTINUEPROCESSING_OFF.
     */
    public static final int BOOL_TRUE = 1;
    public static final int BOOL_FALSE = 0;
    public native int setBackdropImage(String s);
    public native int getBackdropImage(String s);
    public native int render();
    public native int requestRender();
    public native int getFrameRate();
    public native int getNumShape();
    public native int getNumLights();
    public native int decreaseLightIntensity();
    public native int setFogState(int i);
    public native int getFogState();
    public native float getFogDistance();
    public native int setCollisionDetectionMode(int i);
    public native int getCollisionDetectionMode();
    public native int setBankingMode(int i);
    public native int getBankingMode();
    public native int setStayOnGroundMode(int i);
    public native int getStayOnGroundMode();
    public native int setHeadlightState(int i);
    public native int getHeadlightState();
    public native int setLightIntensity(float f);
    public native int setGravityMode(int i);
    public native int getGravityMode();
    public native int setMotionBlurMode(int i);
    public native int getMotionBlurMode();
    /**
     * addURL has the same shape as addVRML, two strings then six floats, and likewise returns an
     * L3DObject.
     */
    public native L3DObject addURL(String s, String s1, float f, float f1, float f2, float f3,
                            float f4, float f5);
    public native int reParent(L3DObject l3dobject, L3DObject l3dobject1);
    public native int gotoViewpoint(String s, int i);
    public native int gotoCurrentViewpoint();
    public native int gotoPreviousViewpoint();
    public native int gotoNextViewpoint();
    /**
     * getCameraImage is the only method here that takes an int array.
     */
    public native int getCameraImage(int ai[]);
    public native int getCameraTransform(float af[]);
    public native int panCamera(float f);
    public native int tiltCamera(float f);
    public native int revolveCamera(float f);
    public native int moveCamera(float f, float f1, float f2);
    public native L3DObject findObject(L3DObject l3dobject, int i);
    public native int save(String s);

    /**
     * The constructor does nothing beyond the implicit call to Plugin's no-argument constructor.
     */
    public L3DScene()
    {
    }

    public native int increaseLightIntensity();
    public native int setFastrenderMode(int i);
    public native int getFastrenderMode();
    public native int setSceneTextureLightingMode(int i);
    public native int getSceneTextureLightingMode();

    public native L3DObject getObject(String s);
    public native L3DObject getRoot();

    /**
     * Builds a VRML 1.0 Cone node from height and bottomRadius. For example, height = 2.0 and
     * bottomRadius = 0.5 give the text "Cone {\nheight 2.0\nbottomRadius 0.5\n}". The int i is
     * not used.
     */
    public L3DObject addCone(float height, float bottomRadius, int i)
    {
        Object obj = null;
        // Every add method starts with the VRML 1.0 header line, which a VRML 1.0 file must begin
        // with, and opens a Separator so the node is grouped on its own; the closing "}\n}\n" ends
        // both the node and the Separator.
        StringBuffer stringbuffer = new StringBuffer("#VRML V1.0 ascii\nSeparator {\n");
        stringbuffer.append("Cone {\n");
        stringbuffer.append("height ");
        stringbuffer.append(height);
        stringbuffer.append("\n");
        stringbuffer.append("bottomRadius ");
        stringbuffer.append(bottomRadius);
        stringbuffer.append("\n");
        stringbuffer.append("}\n}\n");
        // The built text goes to the native addVRML with a null second string and all six floats
        // zero, and whatever L3DObject it returns is passed straight back.
        L3DObject l3dobject = addVRML(stringbuffer.toString(), null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        return l3dobject;
    }

    /**
     * Floats are appended with Float.toString, so width = 1 writes "width 1.0". Very small or very
     * large values come out in exponent form such as 1.0E-4.
     */
    public L3DObject addCube(float width, float height, float depth)
    {
        Object obj = null;
        StringBuffer stringbuffer = new StringBuffer("#VRML V1.0 ascii\nSeparator {\n");
        stringbuffer.append("Cube {\n");
        stringbuffer.append("width ");
        stringbuffer.append(width);
        stringbuffer.append("\n");
        stringbuffer.append("height ");
        stringbuffer.append(height);
        stringbuffer.append("\n");
        stringbuffer.append("depth ");
        stringbuffer.append(depth);
        stringbuffer.append("\n");
        stringbuffer.append("}\n}\n");
        L3DObject l3dobject = addVRML(stringbuffer.toString(), null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        return l3dobject;
    }

    /**
     * Writes height and radius only; f2 and i are not used. For example, height 3 and radius 1
     * give "Cylinder {\nheight 3.0\nradius 1.0\n}".
     */
    public L3DObject addCylinder(float height, float radius, float f2, int i)
    {
        Object obj = null;
        StringBuffer stringbuffer = new StringBuffer("#VRML V1.0 ascii\nSeparator {\n");
        stringbuffer.append("Cylinder {\n");
        stringbuffer.append("height ");
        stringbuffer.append(height);
        stringbuffer.append("\n");
        stringbuffer.append("radius ");
        stringbuffer.append(radius);
        stringbuffer.append("\n");
        stringbuffer.append("}\n}\n");
        L3DObject l3dobject = addVRML(stringbuffer.toString(), null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        return l3dobject;
    }

    /**
     * Writes the same Cylinder node as addCylinder, so addDisc(0.1F, 2F, 0) and addCylinder(0.1F,
     * 2F, 5F, 1) send identical VRML text; the flat shape comes only from the height passed in,
     * and i is not used.
     */
    public L3DObject addDisc(float height, float radius, int i)
    {
        Object obj = null;
        StringBuffer stringbuffer = new StringBuffer("#VRML V1.0 ascii\nSeparator {\n");
        stringbuffer.append("Cylinder {\n");
        stringbuffer.append("height ");
        stringbuffer.append(height);
        stringbuffer.append("\n");
        stringbuffer.append("radius ");
        stringbuffer.append(radius);
        stringbuffer.append("\n");
        stringbuffer.append("}\n}\n");
        L3DObject l3dobject = addVRML(stringbuffer.toString(), null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        return l3dobject;
    }

    /**
     * Only the radius is written; the int i is not used.
     */
    public L3DObject addSphere(float radius, int i)
    {
        Object obj = null;
        StringBuffer stringbuffer = new StringBuffer("#VRML V1.0 ascii\nSeparator {\n");
        stringbuffer.append("Sphere {\n");
        stringbuffer.append("radius ");
        stringbuffer.append(radius);
        stringbuffer.append("\n");
        stringbuffer.append("}\n}\n");
        L3DObject l3dobject = addVRML(stringbuffer.toString(), null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        return l3dobject;
    }

    /**
     * Wraps the texture name in a nonstandard Sprite node.
     */
    public L3DObject addSprite(String texture)
    {
        Object obj = null;
        StringBuffer stringbuffer = new StringBuffer("#VRML V1.0 ascii\nSeparator {\n");
        stringbuffer.append("Sprite {\n");
        // The fields line is how VRML 1.0 lets a node type unknown to a reader declare its fields,
        // here one SFString called texture.
        stringbuffer.append("fields [SFString texture] \n");
        // texture goes between double quotes without escaping, so it must hold no double quote or
        // backslash of its own.
        stringbuffer.append("texture \"");
        stringbuffer.append(texture);
        stringbuffer.append("\"\n");
        stringbuffer.append("}\n}\n");
        L3DObject l3dobject = addVRML(stringbuffer.toString(), null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        return l3dobject;
    }

    public L3DObject addAsciiText(String text, int justification, float width, float spacing)
    {
        Object obj = null;
        StringBuffer stringbuffer = new StringBuffer("#VRML V1.0 ascii\nSeparator {\n");
        // The text is written between quotes without escaping, with the same limits as in
        // addSprite.
        stringbuffer.append("AsciiText {\n");
        stringbuffer.append("string \"");
        stringbuffer.append(text);
        stringbuffer.append("\"\n");
        stringbuffer.append("justification ");
        // Maps justification: 1 gives CENTER and 2 gives RIGHT. Any other value, including
        // 0, negatives and out-of-range numbers, falls back to LEFT.
        if(justification == 1)
            stringbuffer.append("CENTER");
        else
        if(justification == 2)
            stringbuffer.append("RIGHT");
        else
            stringbuffer.append("LEFT");
        stringbuffer.append("\n");
        // width and spacing are written with Float.toString; for example addAsciiText("Hi", 1, 0,
        // 1.5F) gives string "Hi", justification CENTER, width 0.0 and spacing 1.5, one per line.
        stringbuffer.append("width ");
        stringbuffer.append(width);
        stringbuffer.append("\n");
        stringbuffer.append("spacing ");
        stringbuffer.append(spacing);
        stringbuffer.append("\n");
        stringbuffer.append("}\n}\n");
        L3DObject l3dobject = addVRML(stringbuffer.toString(), null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        return l3dobject;
    }

    /**
     * addVRML is the native that all seven Java-built add methods feed; its first argument is the
     * full VRML text.
     */
    public native L3DObject addVRML(String s, String s1, float f, float f1, float f2, float f3, float f4, float f5);
	public native int addViewpoint(int i, float f, float f1, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9, float f10, float f11, float f12, float f13, float f14,
			float f15);
	/**
	 * setCameraPosition and setCameraOrientation take three floats each, while getCameraPosition
	 * and getCameraOrientation fill a float array the caller passes.
	 */
	public native int setCameraPosition(float f, float f1, float f2);
	public native int setCameraOrientation(float f, float f1, float f2);
    public native int setCameraNearClipping(float f);
    public native int setCameraFarClipping(float f);
	public native int setCameraTransform(float af[]);
}
