/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.zendatra.lsfbbasetemplate.view.CustomProgressDialog;

public class CustomProgressDialog {
}
