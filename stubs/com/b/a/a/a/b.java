// Stand-in for the material-styled-dialogs library's dialog style, written for this project; only the members its code calls.
package com.b.a.a.a;

public enum b {
    /** A header with an icon. */
    a
}
