package com.valberex.photomaker.editor.android.utils;

public class AllUtils extends AllUtilsAppPart {}
