/*
 * Carries six per-slot ad switches, all on by default, and a network switch that is off by
 * default. AirPlane_FolderActivity reads the fifth switch and the network switch through the
 * application object to decide whether to load and show its interstitial.
 */
package calsalor.aeroplane.airplanephotoeditor;

public class AirPlanePhotoEditorAdClass {

  
   
    public boolean isFirst = true;
    public boolean isSecond = true;
    public boolean isThird = true;
    public boolean isFourth = true;
    public boolean isFifth = true;
    public boolean isSixth = true;
    
 /* 
  * ad network flag : true - admob ads
  *                   false - facebook ads
  */    
    public boolean isGoogle = false;
    
    public AirPlanePhotoEditorAdClass() {

    }

 
    public AirPlanePhotoEditorAdClass(boolean isFirst, boolean isSecond,
            boolean isThird, boolean isFourth, boolean isFifth,
	        boolean isSixth,boolean isGoogle) {
        this.isFirst  = isFirst;
        this.isSecond = isSecond;
        this.isThird  = isThird;
        this.isFourth = isFourth;
        this.isFifth  = isFifth;
        this.isSixth  = isSixth;
        this.isGoogle = isGoogle;
    }
   
    /**
     * Only the first two flags appear in this text.
     */
    public String toString() {
        return "1: " + isFirst + " 2: " + isSecond;
    }

 
   

}
