/*
 * Builds a scene, registers this class on the scene's root with advise, then adds a cube, a text
 * and a sprite, sets and reads back a background colour and the cube's position, normalizes a
 * vector and saves the scene to args[0]. The registration comes first because, as L3DSceneTest
 * shows, onObjectAdded only reaches an observer already set on the root. Four of the callbacks
 * print what they are told; the rest ignore the event. Every callback returns 0.
 */
import l3d.L3DMath;
import l3d.L3DObject;
import l3d.L3DObserver;
import l3d.L3DScene;

/**
 * Does the browser's part, creating the scene, then a page script's few calls on it, and saves the
 * scene to the file named by the first argument. The observer prints the events it is told of.
 */
public class Example implements L3DObserver
{

    public static void main(String args[])
    {
        L3DScene l3dscene = new L3DScene();
        l3dscene.advise(new Example(), null, null);
        L3DObject l3dobject = l3dscene.addCube(1.0F, 2.0F, 3.0F);
        l3dscene.addAsciiText("Hello", 1, 4.0F, 1.0F);
        l3dscene.addSprite("tree.gif");
        // One three-float buffer is reused for both read-backs, so each print must happen before
        // the next get overwrites it.
        float af[] = new float[3];
        l3dscene.setBackgroundColor(0.2F, 0.4F, 0.6F);
        l3dscene.getBackgroundColor(af);
        System.out.println("background colour " + af[0] + " " + af[1] + " " + af[2]);
        l3dobject.setPosition(1.0F, 0.0F, -5.0F);
        l3dobject.getPosition(af);
        System.out.println("cube position " + af[0] + " " + af[1] + " " + af[2]);
        float af1[] = { 3.0F, 4.0F, 0.0F };
        // L3DMathTest shows normalize returns 0 for a usable vector and -1 for an all-zero one.
        int i = L3DMath.normalize(af1);
        System.out.println("normalize gave " + i + ": " + af1[0] + " " + af1[1] + " " + af1[2]);
        // args[0] must be given, or the program fails here with ArrayIndexOutOfBoundsException
        // after the earlier output.
        i = l3dscene.save(args[0]);
        System.out.println("save " + args[0] + " gave " + i + " with " + l3dscene.getNumShape() + " objects");
    }

    public int onObjectAdded(L3DObject l3dobject)
    {
        System.out.println("object added: " + l3dobject.nObjectId);
        return 0;
    }

    public int onSceneLoaded(L3DObject l3dobject)
    {
        System.out.println("scene loaded");
        return 0;
    }

    public int onCameraMove(float af[])
    {
        System.out.println("camera moved to " + af[0] + " " + af[1] + " " + af[2]);
        return 0;
    }

    public int onSelectionChange(L3DObject l3dobject)
    {
        System.out.println("selection changed: " + l3dobject.nObjectId);
        return 0;
    }

    /**
     * The remaining callbacks take no action and report 0.
     */
    public int onMouseMove(L3DObject l3dobject) { return 0; }
    public int onMouseClick(L3DObject l3dobject) { return 0; }
    public int onAnchorClick(L3DObject l3dobject, String s) { return 0; }
    public int onStatusChange() { return 0; }
    public int onKeyDown() { return 0; }
    public int onKeyUp() { return 0; }
    public int onPopupMenu() { return 0; }
    public int onEnter(L3DScene l3dscene) { return 0; }
    public int onExit() { return 0; }
}
