/*
 * Lists resource names and element schemas, plus a map from each key to a list of names.
 */
package com.dorvira.idlesystem.domain.scaffold;

import java.util.HashMap;
import java.util.List;

//schemat do deserializacji
public class ScaffoldSchemaModel {
    public String[] Resources;
    public ElementSchemaModel[] Elements;
    public HashMap<String, List<String>> Scaffold;
}
