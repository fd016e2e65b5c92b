/*
 * Stand-in for the browser's netscape.plugin.Plugin, the base class of a plug-in's Java face.
 * The browser is not here: this class has no members, and only loads the plug-in's native side
 * (the stand-in stubs/l3d.c, built into libl3d), as the browser does when a page embeds the
 * plug-in.
 */
package netscape.plugin;

public class Plugin
{
    static
    {
        System.loadLibrary("l3d");
    }
}
