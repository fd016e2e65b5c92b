/*
 * Tests L3DScene and L3DObject through their public calls. JUnit builds a new instance per test,
 * so each test gets a fresh scene, which loadEmptyScene then resets by loading empty VRML. saved
 * writes the scene to a temporary file and returns its text. The expected text is built from HEAD
 * and TAIL, one pair around each added shape. assertModesReadBack uses reflection to cover every
 * int setter with its getter. Observer events are captured by a dynamic proxy that records method
 * names.
 */
package l3d;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class L3DSceneTest
{
    /**
     * Each added shape is saved as its own header line and Separator block; TAIL closes the shape
     * node and then the Separator.
     */
    private static final String HEAD = "#VRML V1.0 ascii\nSeparator {\n";
    private static final String TAIL = "}\n}\n";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final L3DScene scene = new L3DScene();

    @Before
    public void loadEmptyScene()
    {
        // The root observer is cleared before the load, so the onSceneLoaded that loading sends
        // goes to no observer during setup.
        scene.getRoot().observer = null;
        assertNotNull(scene.loadSceneVRML(""));
    }

    private String saved() throws Exception
    {
        File file = folder.newFile();
        assertEquals(0, scene.save(file.getPath()));
        // Files.readString decodes the file as UTF-8.
        return Files.readString(file.toPath());
    }

    /** Each set...(int) has its get...() read the value back. */
    private static void assertModesReadBack(Object obj) throws Exception
    {
        // getMethods includes inherited public methods. A setter without a matching g-prefixed
        // getter makes getMethod throw, which fails the test.
        for (Method method : obj.getClass().getMethods())
            if (method.getName().startsWith("set") && Arrays.equals(method.getParameterTypes(), new Class[] { int.class }))
            {
                // The value 3 is set through every such setter. assertEquals compares the boxed
                // Integer 3 with the getter's boxed result, so the getter must return int.
                method.invoke(obj, 3);
                assertEquals(method.getName(), 3, obj.getClass().getMethod("g" + method.getName().substring(1)).invoke(obj));
            }
    }

    @Test
    public void shapeHelpersWriteTheirNodes() throws Exception
    {
        // The count argument and the cylinder's third size never appear in the output. The disc is
        // saved as a Cylinder with height 0.1 and radius 2.5, and 1.0E-4 keeps Float.toString's
        // exponent form.
        assertNotNull(scene.addCone(2.0F, 0.5F, 7));
        assertNotNull(scene.addCube(1.0F, 2.0F, 3.0F));
        assertNotNull(scene.addCylinder(4.0F, 1.5F, 9.0F, 7));
        assertNotNull(scene.addDisc(0.1F, 2.5F, 7));
        assertNotNull(scene.addSphere(1.0E-4F, 7));
        assertEquals(HEAD + "Cone {\nheight 2.0\nbottomRadius 0.5\n" + TAIL
                + HEAD + "Cube {\nwidth 1.0\nheight 2.0\ndepth 3.0\n" + TAIL
                + HEAD + "Cylinder {\nheight 4.0\nradius 1.5\n" + TAIL
                + HEAD + "Cylinder {\nheight 0.1\nradius 2.5\n" + TAIL
                + HEAD + "Sphere {\nradius 1.0E-4\n" + TAIL, saved());
    }

    /**
     * Width and spacing are fixed here at 4.0 and 1.5 because every call in the test passes those
     * values.
     */
    private static String asciiText(String s, String justification)
    {
        return HEAD + "AsciiText {\nstring \"" + s + "\"\njustification " + justification + "\nwidth 4.0\nspacing 1.5\n" + TAIL;
    }

    @Test
    public void asciiTextJustifiesCenterRightOrLeft() throws Exception
    {
        // Justification codes map as 1 to CENTER, 2 to RIGHT and 0 to LEFT.
        assertNotNull(scene.addAsciiText("a", 1, 4.0F, 1.5F));
        scene.addAsciiText("b", 2, 4.0F, 1.5F);
        scene.addAsciiText("c", 0, 4.0F, 1.5F);
        assertEquals(asciiText("a", "CENTER") + asciiText("b", "RIGHT") + asciiText("c", "LEFT"), saved());
    }

    @Test
    public void spriteWritesItsFieldsAndTexture() throws Exception
    {
        assertNotNull(scene.addSprite("tree.gif"));
        // The fields line ends with a space before its newline.
        assertEquals(HEAD + "Sprite {\nfields [SFString texture] \ntexture \"tree.gif\"\n" + TAIL, saved());
    }

    @Test
    public void vrmlAndUrlGiveNamedObjects() throws Exception
    {
        // The given name makes the object findable by getObject.
        L3DObject l3dobject = scene.addVRML("Cube {}\n", "box", 0, 0, 0, 0, 0, 0);
        assertSame(l3dobject, scene.getObject("box"));
        File file = folder.newFile();
        Files.writeString(file.toPath(), "Sphere {}\n");
        // A file: URL loads, while a bare path to a missing file gives null. Saved VRML and URL
        // content is written verbatim, with no header or Separator, so the two sources simply
        // follow each other.
        assertNotNull(scene.addURL("file:" + file.getPath(), "ball", 0, 0, 0, 0, 0, 0));
        assertNull(scene.addURL(file.getPath() + ".missing", null, 0, 0, 0, 0, 0, 0));
        assertEquals("Cube {}\nSphere {}\n", saved());
    }

    @Test
    public void loadingDropsEarlierObjectsAndSaveWritesTheScene() throws Exception
    {
        // Loading from a plain path returns the root and drops the cube, leaving zero shapes.
        // getSceneURL is BOOL_TRUE for the URL just loaded.
        scene.addCube(1, 1, 1);
        File file = folder.newFile();
        Files.writeString(file.toPath(), "#VRML V1.0 ascii\n");
        assertSame(scene.getRoot(), scene.loadSceneURL(file.getPath()));
        assertEquals(0, scene.getNumShape());
        assertEquals(L3DScene.BOOL_TRUE, scene.getSceneURL(file.getPath()));
        L3DObject l3dobject = scene.addSphere(2.0F, 0);
        File one = folder.newFile();
        // streamOut writes one object as a full header and Separator block.
        assertEquals(0, l3dobject.streamOut(one.getPath()));
        assertEquals(HEAD + "Sphere {\nradius 2.0\n" + TAIL, Files.readString(one.toPath()));
        // The whole scene is the loaded file's header line followed by the sphere's block.
        assertEquals("#VRML V1.0 ascii\n" + Files.readString(one.toPath()), saved());
    }

    /**
     * findObject with ALLOBJECTS from the cube yields the sphere added after it. After reParent,
     * PARENTOBJECT from the sphere yields the cube, and a clone keeps that parent. Deleting the
     * cube leaves no shapes, so its child sphere goes with it.
     */
    @Test
    public void sceneTreeIsWalkedAndEdited() throws Exception
    {
        L3DObject root = scene.getRoot();
        L3DObject l3dobject = scene.addCube(1, 1, 1);
        L3DObject l3dobject1 = scene.addSphere(1, 0);
        assertNull(root.getParent());
        assertSame(root, l3dobject.getParent());
        assertSame(l3dobject1, scene.findObject(l3dobject, L3DScene.SEARCHCRITERIA_ALLOBJECTS));
        assertEquals(0, scene.reParent(l3dobject1, l3dobject));
        assertSame(l3dobject, scene.findObject(l3dobject1, L3DScene.SEARCHCRITERIA_PARENTOBJECT));
        assertSame(l3dobject, ((L3DObject) l3dobject1.clone()).getParent());
        assertEquals(0, scene.deleteObject(l3dobject));
        assertEquals(0, scene.getNumShape());
    }

    @Test
    public void adviseSetsTheObserverThatIsTold() throws Exception
    {
        final List<String> events = new ArrayList<String>();
        L3DObserver l3dobserver = (L3DObserver) Proxy.newProxyInstance(L3DObserver.class.getClassLoader(),
                new Class[] { L3DObserver.class }, new InvocationHandler()
                {
                    // Each call records the method's name and returns 0, the int the observer
                    // methods expect.
                    public Object invoke(Object proxy, Method method, Object args[])
                    {
                        events.add(method.getName());
                        return Integer.valueOf(0);
                    }
                });
        // With a null object, advise sets the root's observer; with an object, it sets that
        // object's observer.
        assertEquals(0, scene.advise(l3dobserver, null, null));
        assertSame(l3dobserver, scene.getRoot().observer);
        L3DObject l3dobject = scene.addCube(1, 1, 1);
        assertEquals(0, scene.advise(l3dobserver, l3dobject, null));
        assertSame(l3dobserver, l3dobject.observer);
        scene.moveCamera(0, 0, 1);
        l3dobject.select(L3DScene.BOOL_TRUE, 0, 0);
        scene.loadSceneVRML("");
        // Only one onObjectAdded is expected, from addCube, because the second advise sends no
        // event.
        assertEquals(Arrays.asList("onObjectAdded", "onCameraMove", "onSelectionChange", "onSceneLoaded"), events);
    }

    /**
     * Colours must read back exactly, with zero delta. getBackdropImage and the wireframe checks
     * compare against the value set, so only the name or mode last set answers as current.
     */
    @Test
    public void sceneSettingsAreReadBack() throws Exception
    {
        float af[] = new float[3];
        scene.setBackgroundColor(0.1F, 0.2F, 0.3F);
        scene.getBackgroundColor(af);
        assertArrayEquals(new float[] { 0.1F, 0.2F, 0.3F }, af, 0);
        scene.setBackdropImage("sky.gif");
        assertEquals(L3DScene.BOOL_TRUE, scene.getBackdropImage("sky.gif"));
        assertEquals(L3DScene.BOOL_FALSE, scene.getBackdropImage("sea.gif"));
        scene.setFogColor(0.5F, 0.6F, 0.7F);
        assertArrayEquals(new float[] { 0.5F, 0.6F, 0.7F }, scene.getFogColor(), 0);
        scene.setFogDistance(20);
        assertEquals(20, scene.getFogDistance(), 0);
        assertModesReadBack(scene);
        // assertModesReadBack left every mode at 3, so the wireframe modes are set explicitly
        // before they are compared.
        scene.setWireframeMode(L3DScene.DRAW_WIREFRAME);
        assertNotEquals(L3DScene.DRAW_SOLID, scene.getWireframeMode());
        scene.setWireframeMode(L3DScene.DRAW_POINTCLOUD);
        assertNotEquals(L3DScene.DRAW_SOLID, scene.getWireframeMode());
        assertNotEquals(L3DScene.DRAW_WIREFRAME, scene.getWireframeMode());
    }

    /**
     * addLight returns 0 and raises the count by one. From 0.5, increaseLightIntensity gives 0.6,
     * a step of 0.1.
     */
    @Test
    public void lightsAreCountedAndDimmed()
    {
        float af[] = new float[3];
        int i = scene.getNumLights();
        assertEquals(0, scene.addLight(0, af, af, af, 1, 1, 1, 1));
        assertEquals(i + 1, scene.getNumLights());
        scene.setLightIntensity(0.5F);
        scene.increaseLightIntensity();
        assertEquals(0.6F, scene.getLightIntensity(), 1.0E-6F);
    }

    @Test
    public void cameraMovesAndGoesToViewpoints()
    {
        float af[] = new float[3];
        assertEquals(-1, scene.gotoNextViewpoint());
        scene.setCameraPosition(1, 2, 3);
        scene.moveCamera(1, 1, 1);
        scene.getCameraPosition(af);
        assertArrayEquals(new float[] { 2, 3, 4 }, af, 0);
        scene.addViewpoint(1, 7, 8, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(0, scene.gotoViewpoint("first", 1));
        scene.getCameraPosition(af);
        assertArrayEquals(new float[] { 7, 8, 9 }, af, 0);
    }

    /**
     * Each call is only expected to return 0.
     */
    @Test
    public void renderAndSoundAreBound()
    {
        assertEquals(0, scene.render());
        assertEquals(0, scene.getCameraImage(new int[4]));
        assertEquals(0, scene.playAmbientSound(0));
        assertEquals(0, scene.addCube(1, 1, 1).playSound(L3DObject.SOUND_PLAY_ONCE));
    }

    @Test
    public void objectIsPlaced()
    {
        L3DObject l3dobject = scene.addCube(1, 1, 1);
        float af[] = new float[16];
        l3dobject.setPosition(1, 2, 3);
        l3dobject.translate(1, 1, 1, L3DObject.MODE_LOCAL, 0);
        l3dobject.getPosition(af);
        assertEquals(4, af[2], 0);
        float af1[] = new float[16];
        L3DMath.translateMatrix(af1, 5, 0, 0, L3DObject.MODE_REPLACE);
        l3dobject.transform(af1, L3DObject.MODE_REPLACE);
        l3dobject.transform(af1, L3DObject.MODE_POSTCONCATENATE);
        l3dobject.getTransform(af);
        assertEquals(10, af[12], 0);
    }

    /**
     * The colour must read back exactly, and getTexture is BOOL_TRUE for the name set.
     */
    @Test
    public void objectLookIsReadBack() throws Exception
    {
        L3DObject l3dobject = scene.addCube(1, 1, 1);
        float af[] = new float[3];
        l3dobject.setColor(1, 0.5F, 0);
        l3dobject.getColor(af);
        assertArrayEquals(new float[] { 1, 0.5F, 0 }, af, 0);
        l3dobject.setTexture("wood.gif");
        assertEquals(L3DScene.BOOL_TRUE, l3dobject.getTexture("wood.gif"));
        assertModesReadBack(l3dobject);
        // Shading is set explicitly after assertModesReadBack left it at 3.
        l3dobject.setShadingMode(L3DScene.SHADE_SMOOTH);
        assertNotEquals(L3DScene.SHADE_FLAT, l3dobject.getShadingMode());
    }
}
