package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
 
 final public class BuildConfig {
  final public static boolean DEBUG = true;
}
