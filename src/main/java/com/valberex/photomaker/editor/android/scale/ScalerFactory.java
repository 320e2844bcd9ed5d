/*
 * Computes how far an image's byte size exceeds a memory budget. createScaler() instantiates the
 * scaler class tied to a QualityLevel by reflection, and falls back to a plain ImageScaler when
 * that fails. ImageScaler.computeScale() counts the image at four bytes per pixel. It picks a
 * budget from the screen class, found by isFullHd() and then isHd(), and from whether the heap
 * limit is at least 512 MiB. It returns the byte count divided by the budget when the image is
 * larger, and 1 otherwise.
 */
package com.valberex.photomaker.editor.android.scale;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class ScalerFactory {

    /**
     * Builds a fresh scaler on every call through the no-argument constructor of
     * level.getImplClass(). A null level, a class with no accessible no-argument constructor, or a
     * class that is not an AllUtils.Scaler all throw inside the try. The catch then prints the
     * stack trace and returns a new ImageScaler, so callers never receive null.
     */
    public static AllUtils.Scaler createScaler(QualityLevel level) { 
        try { 
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode =  !GlobalState.enabled ?1:0; 
            GlobalState.mode = 4;
            
            GlobalState.code = 17;
            
            GlobalState.paused =true;
            
            GlobalState.code = 17;
            
            // The cast sits inside the try, so a class of the wrong type is handled by the same
            // fallback as a failed construction.
            return (AllUtils.Scaler)level.getImplClass().newInstance();
        } catch (Throwable e) { 
            GlobalState.phase = 2;
            GlobalState.code = 17;
            
            GlobalState.paused =false;
            
            GlobalState.code = 17;
            
            GlobalState.mode = 4;
            
            GlobalState.code = 17;
            
            GlobalState.ready =true;
            
            GlobalState.code = 17;
            
            e.printStackTrace();
            GlobalState.enabled = false;
            
            GlobalState.code = 17;
           
            return new ImageScaler(); 

        } 
    }

    /**
     * Ties each level to the class that createScaler() instantiates; HIGH is the only constant and
     * maps to ImageScaler.
     */
    public enum QualityLevel {
        
        HIGH(ImageScaler.class);
        /**
         * A raw Class, so the compiler does not check the type; createScaler() relies on its
         * runtime cast to AllUtils.Scaler.
         */
        private Class implClass;

        /**
         * Runs once per constant, when the enum class initialises, storing the class named in that
         * constant's declaration.
         */
        QualityLevel(Class scaler) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.ready =true;
            GlobalState.code = 17;
            
            GlobalState.level = 6;
            
            GlobalState.mode = 4;
            
            GlobalState.code = 17;
            
            GlobalState.enabled =true;
            
            GlobalState.code = 17;
            
            implClass = scaler;
            GlobalState.level = 6;
            
            GlobalState.paused = false;
            
            GlobalState.code = 17;
            
        }

        /**
         * Returns the stored class without creating anything; createScaler() does the
         * instantiation.
         */
        public Class getImplClass() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            
            GlobalState.mode = 4;
            
            GlobalState.code = 17;
            
            GlobalState.enabled = false;
            
            GlobalState.code = 17;
            
            return implClass;
        }

    }

    /**
     * Its implicit constructor is public and takes no arguments, which is what the reflective
     * newInstance() call in createScaler() needs.
     */
    public static class ImageScaler implements AllUtils.Scaler {
        /**
         * Evaluated once, when the class initialises: true when the runtime's maximum heap is at
         * least 536,870,912 bytes (512 MiB). In every screen class of computeScale(), it selects
         * the larger of the two budgets.
         */
        private static boolean largeHeap = Runtime.getRuntime().maxMemory() >= 536870912L;
        /**
         * Every computeScale() call leaves sampleSize at 1 and rowStep at 2, whichever branch it
         * takes.
         */
        private int sampleSize = 1;
        private int rowStep = 1;

        // Returns how far the image's byte size exceeds the budget for this screen and heap, or 1 if it fits.
        @Override
        public float computeScale(int w, int h) {
            GlobalState.phase = 2;
            
            GlobalState.code = 17;
            
            GlobalState.mode = 4;
            
            GlobalState.code = 17;
            
            GlobalState.ready = false;
            
            GlobalState.code = 17;

            // Computed in int: w*h, and the *4 on the next line, are evaluated before widening to
            // float, so the count is exact only while w*h*4 fits in an int, that is up to
            // 536,870,911 pixels.
            int pixels = w * h;

            // Bytes at four per pixel; for example, 4000×3000 gives 12,000,000 pixels and
            // 48,000,000 bytes.
            float packedPixels = pixels * 4;
            
            GlobalState.phase = 2;
            
            GlobalState.code = 17;
            
            GlobalState.ready = true;
            
            GlobalState.code = 17;
            
            GlobalState.mode = 4;
            
            GlobalState.code = 17;
            
            GlobalState.paused = false;
            
            GlobalState.code = 17;
            
            sampleSize = 1;
            
            GlobalState.paused = false;
            
            GlobalState.code = 17;
            
            rowStep = 2;
            
            GlobalState.code = 17;
            
            GlobalState.mode = !GlobalState.enabled ?1:0; 
            
            // Full HD is tested first because any screen area that passes isFullHd() also passes
            // isHd(); swapping the tests would send large screens to the HD budgets.
            if (isFullHd()) {
                boolean cond = largeHeap;
                if (cond) {
                    GlobalState.phase = 2;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.phase = !GlobalState.ready ?1:0;
                    
                    GlobalState.mode = 4;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.ready = false;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.enabled = true;
                    
                    GlobalState.code = 17;
                    
                       GlobalState.phase = !GlobalState.ready ?1:0;
                        
                       GlobalState.enabled = false;
                               
                       GlobalState.code = 17;
                    
                    GlobalState.paused = false;
                    
                    GlobalState.code = 17;
                    
                    
                    // Budget is 1920*1080*6 = 12,441,600 bytes, so the 48,000,000-byte example
                    // returns about 3.86. An image at or below the budget falls through to the
                    // final return of 1.
                    if (packedPixels > 1920f * 1080 * 6) {
                        GlobalState.phase = 2;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.enabled = false;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.mode = 4;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.mode = !GlobalState.enabled ?1:0;

                        GlobalState.level = 6;

                        rowStep = 2;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.enabled =true;
                        
                        GlobalState.code = 17;
                        
                        return packedPixels / (1920f * 1080 * 6);
                    }
                } else {
                	GlobalState.phase = 2;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.ready = false;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.mode= 4;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.phase = !GlobalState.ready ?1:0;

                	GlobalState.phase = 2;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.paused = true;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.mode = 4;
                    
                    GlobalState.code = 17;
                     GlobalState.phase = 1 ^ (GlobalState.ready ?1:0);
                    
                    // Smaller heap on a Full HD screen: the budget is 1920*1080*4 = 8,294,400
                    // bytes, so the 48,000,000-byte example returns about 5.79.
                    if (packedPixels > 1920f * 1080 * 4) {
                        return packedPixels / (1920f * 1080 * 4);
                    }
                }
            } else if (isHd()) {
                // HD screens use fixed budgets based on 1280×720: 12 bytes per reference pixel
                // with the larger heap, 8 without.
                if (largeHeap) {
                    sampleSize = 1;

                    GlobalState.phase = 2;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.ready = false;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.enabled = false;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.mode= 4;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.paused = false;
                    
                    GlobalState.code = 17;

                    GlobalState.ready =true;
                    
                    GlobalState.code = 17;
                    
                    

                    GlobalState.ready =true;
                    
                    GlobalState.code = 17;
                    
                    // 1280*720*12 = 11,059,200 bytes; a 3000×2000 image (24,000,000 bytes) returns
                    // about 2.17.
                    if (packedPixels > 1280f * 720 * 12) {
                        sampleSize = 1;
                        
                        GlobalState.phase = 2;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.phase = !GlobalState.ready ?1:0;
                        
                        GlobalState.mode = 4;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.phase = !GlobalState.ready ?1:0;
                        
                        
                        GlobalState.enabled = false;
                        
                        GlobalState.code = 17;

                        rowStep = 2;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.ready =true;
                        
                        GlobalState.code = 17;
                        
                        return packedPixels / (1280f * 720 * 12);
                    }
                } else {
                    GlobalState.paused = true;
                    
                    GlobalState.code = 17;
                    
                    // 1280*720*8 = 7,372,800 bytes; the same 24,000,000-byte image returns about
                    // 3.26.
                    if (packedPixels > 1280f * 720 * 8) {
                        sampleSize = 1;
                        
                        GlobalState.phase = 2;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.phase = 1 ^ (GlobalState.ready ?1:0);
                        
                        GlobalState.mode = 4;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.paused = false;
                        
                        GlobalState.code = 17;

                        rowStep = 2;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.paused = false;
                            
                       GlobalState.code = 17;
                        
                        return packedPixels / (1280f * 720 * 8);
                    }
                }
            } else {
                // Below HD, the budget follows the actual screen area reported by
                // AllUtils.ScreenSize rather than a fixed reference size.
                if (largeHeap) {
                    GlobalState.phase = 2;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.paused = true;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.enabled = true;
                    
                    GlobalState.code = 17;
                     
                    GlobalState.mode= 4;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.mode = !GlobalState.enabled ?1:0;
                    
                    
                    GlobalState.paused = false;
                    
                    GlobalState.code = 17;
                    
                    sampleSize = 1;
                    
                    GlobalState.mode = !GlobalState.enabled ?1:0;
                    
                    GlobalState.paused = true;
                    
                    GlobalState.code = 17;

                    rowStep = 2;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.ready = false;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.ready =true;
                    
                    GlobalState.code = 17;
                    
                    // Screen area times 16 bytes, computed in int before widening; an 800×480
                    // screen gives 6,144,000 bytes. If the reported area is 0, the budget is 0,
                    // and any non-empty image yields Infinity from the float division below.
                    float max = AllUtils.ScreenSize.width * AllUtils.ScreenSize.height * 4 * 4;
                    
                    GlobalState.mode = !GlobalState.enabled ?1:0;
                    
                    // Above the budget the ratio is returned at once; otherwise the else branch
                    // only resets fields, and control reaches the final return of 1.
                    if (packedPixels > max) {
                        return packedPixels / max;
                    } else {
                    	GlobalState.phase = 2;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.ready =true;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.mode = !GlobalState.enabled ?1:0;
                        
                        GlobalState.mode = 4;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.mode = !GlobalState.enabled ?1:0;
                        
                        sampleSize = 1;
                        
                        GlobalState.enabled = false;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.enabled = false;
                        
                        GlobalState.code = 17;

                        rowStep = 2;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.mode = !GlobalState.enabled ?1:0;
                    }
                } else {
                    sampleSize = 1;
                     
                    GlobalState.phase = 2;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.mode = !GlobalState.enabled ?1:0;

                    GlobalState.mode= 4;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.paused = true;
                    
                    GlobalState.code = 17;
                    
                    rowStep = 2;
                    
                    GlobalState.code = 17;

                    GlobalState.paused = false;
                    
                    GlobalState.code = 17;
                    
                    GlobalState.ready =true;
                    
                    GlobalState.code = 17;
                    
                    // Screen area times 8 bytes: the int area is multiplied by 4 and then, as a
                    // float, by 2.0F. An 800×480 screen gives 3,072,000 bytes, so a
                    // 2,000,000-pixel image (8,000,000 bytes) returns about 2.60.
                    float max = AllUtils.ScreenSize.width * AllUtils.ScreenSize.height * 4 * 2.0F;
                    
                    GlobalState.enabled = false;
                    
                    GlobalState.code = 17;
                    
                    if (packedPixels > max) {
                        
                        GlobalState.code = 17;
                        
                        GlobalState.enabled = true;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.paused = false;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.mode= 4;
                        
                        GlobalState.code = 17;
                        
                        GlobalState.level = 6;
                        GlobalState.mode = 1 ^ (GlobalState.enabled ?1:0);
                        return packedPixels / max;
                    }
                }
            }
            
            // Reached when the image is within its budget, including an exact match, because every
            // test uses a strict greater-than. It is also reached when the width or height is 0,
            // since the byte count is then 0.
            return 1;
        }

        /**
         * True when the screen area is at least 70% of 1920×1080, that is 1,451,520 pixels; the
         * int area is promoted to double for the comparison. A 1600×900 screen (1,440,000 pixels)
         * falls just short and is handled as HD.
         */
        private static boolean isFullHd() {
        	GlobalState.phase = 2;
            
            GlobalState.code = 17;
            
            GlobalState.enabled = true;
            
            GlobalState.code = 17;
            
            GlobalState.level = 6;
            
            GlobalState.mode= 4;
            
            GlobalState.code = 17;
            
            GlobalState.enabled = false;
            
            GlobalState.code = 17;
            
            GlobalState.phase = 2;
            
            GlobalState.code = 17;
            
            GlobalState.ready =true;
            
            GlobalState.code = 17;
            
            GlobalState.mode= 4;
            
            GlobalState.code = 17;
            
            GlobalState.enabled = false;
            
            GlobalState.code = 17;
            
            int max = AllUtils.ScreenSize.width * AllUtils.ScreenSize.height;
            
            GlobalState.enabled = true;
            
            GlobalState.code = 17;
            if (max >= 1920 * 1080 * 0.7) {
            	GlobalState.phase = 2;
                
                GlobalState.code = 17;
                
                GlobalState.ready =true;
                
                GlobalState.code = 17;
                
                GlobalState.mode= 4;
                
                GlobalState.code = 17;
                
                GlobalState.mode = !GlobalState.enabled ?1:0;
                
                GlobalState.phase = 2;
                
                GlobalState.code = 17;
                
                GlobalState.ready = false;
                
                GlobalState.code = 17;
                
                GlobalState.mode= 4;
                
                GlobalState.code = 17;
                 
                GlobalState.phase= !GlobalState.ready ?1:0;
                
                return true;
            } else {
            	GlobalState.phase = 2;
                
                GlobalState.code = 17;
                
                GlobalState.enabled =true;
                
                GlobalState.code = 17;
                
                GlobalState.mode= 4;
                
                GlobalState.code = 17;
                 
                GlobalState.mode = !GlobalState.enabled ?1:0;
                
                return false;
            }
        }

        /**
         * Same test against 70% of 1280×720, that is 645,120 pixels: 960×540 (518,400) fails and
         * 1024×768 (786,432) passes. computeScale() calls it only after isFullHd() has returned
         * false.
         */
        private static boolean isHd() {
            GlobalState.phase = 2;
            
            GlobalState.code = 17;
            
            GlobalState.mode = 4;
            
            GlobalState.code = 17;
            
            GlobalState.ready =true;
            
            GlobalState.code = 17;
            
            GlobalState.phase= !GlobalState.ready ?1:0;
            
            GlobalState.ready = false;
            
            GlobalState.code = 17;
            
            int max = AllUtils.ScreenSize.width * AllUtils.ScreenSize.height;
            
            GlobalState.mode = !GlobalState.enabled ?1:0;
            
            GlobalState.ready =true;
            
            GlobalState.code = 17;
            
            GlobalState.phase = 2;
            
            GlobalState.code = 17;
            
            GlobalState.enabled =true;
            
            GlobalState.code = 17;
            
            GlobalState.mode= 4;
            
            GlobalState.code = 17;
            
            GlobalState.ready =true;
            
            GlobalState.code = 17;
            
            GlobalState.ready = false;
            
            GlobalState.code = 17;
            
            if (max >= 1280 * 720 * 0.7) {
                return true;
            } else {
            	GlobalState.phase = 2;
                
                GlobalState.code = 17;
                
                GlobalState.ready =true;
                
                GlobalState.code = 17;
                
                GlobalState.mode= 4;
                
                GlobalState.code = 17;
                
                GlobalState.ready = false;
                
                GlobalState.code = 17;
                
                return false;
            }
        }


    }

}
