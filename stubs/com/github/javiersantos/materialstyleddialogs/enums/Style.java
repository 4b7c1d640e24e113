// Stand-in for the material-styled-dialogs library's dialog style, written for this project; only the members its code calls.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    /** A header with an icon. */
    HEADER_WITH_ICON
}
