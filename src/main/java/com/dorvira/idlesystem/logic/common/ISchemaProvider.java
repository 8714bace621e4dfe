package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.construction.ConstructionsModel;
import com.dorvira.idlesystem.domain.core.ExpansionValuesModel;
import com.dorvira.idlesystem.domain.scaffold.ScaffoldTreeModel;

/**
 * Schema provider
 * Should be used to load schemas and return it to logic layer, so we don't needed to care about different resource types
 * e.g. local files, remote etc.
 */
public interface ISchemaProvider {
    /**
     * Implementations choose where schemas come from. Callers always receive fully loaded models,
     * whatever the source.
     */
    ScaffoldTreeModel getScaffoldTree();

    BonusSchemaModel[] getBonusSchemaModels();

    String[] getInitialConstructions();

    ConstructionsModel getConstructionSchemas();

    ExpansionValuesModel getExpansionValues();
}
