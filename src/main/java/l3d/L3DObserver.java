/*
 * Callback contract of thirteen methods, each returning int; an implementation is passed to the
 * native L3DScene.advise and can be stored in L3DObject's public observer field.
 */
package l3d;

public interface L3DObserver {

	 int onMouseMove(L3DObject l3dobject);

	 int onMouseClick(L3DObject l3dobject);

	 int onCameraMove(float af[]);

	 int onAnchorClick(L3DObject l3dobject, String s);

	 int onObjectAdded(L3DObject l3dobject);

	 int onSceneLoaded(L3DObject l3dobject);

	 int onStatusChange();

	 int onKeyDown();

	 int onKeyUp();

	 int onPopupMenu();

	 int onSelectionChange(L3DObject l3dobject);

	 int onEnter(L3DScene l3dscene);

	 int onExit();

}
