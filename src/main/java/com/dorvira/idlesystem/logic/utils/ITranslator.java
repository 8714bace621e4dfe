package com.dorvira.idlesystem.logic.utils;

/**
 * Translator from resource to human readable form
 */
public interface ITranslator {
    /**
     * TextUtils.namify capitalizes the result and replaces underscores in it.
     */
    String translate(String sourceText);
}
