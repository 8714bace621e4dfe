/*
 * Turns a resource name into display text through an optional static translator.
 */
package com.dorvira.idlesystem.logic.utils;

public class TextUtils {
    private static ITranslator currentTranslator;

    public static void setupTranslator(ITranslator translator) {
        currentTranslator = translator;
    }

    public static String namify(String resourceSet) {
        String resourceSetTranslated = resourceSet;

        if (currentTranslator != null) {
            resourceSetTranslated = currentTranslator.translate(resourceSet);
        }

        // For example, "black_hole" with no translator gives "Black hole"; the text must be
        // non-empty because charAt(0) is read.
        return (Character.toUpperCase(resourceSetTranslated.charAt(0)) + resourceSetTranslated.substring(1)).replaceAll("_", " ");
    }
}
