// Stand-in for the outside ad SDK's Application base class (not rebuilt here).
package com.valberex.photomaker.editor.zerosdk;

import android.app.Application;

public class BaseApp extends Application {
}
