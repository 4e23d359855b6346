/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package calsalor.aeroplane.airplanephotoeditor;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "calsalor.aeroplane.airplanephotoeditor.permission.C2D_MESSAGE";
  }
}
