/*
 * Loads the castle's static game data from JSON raw resources and keeps each parsed result in a
 * field for reuse. Every getter follows the same pattern: it returns the cached field if set, and
 * otherwise reads one raw resource through JSONResourceReader, parses it with Gson into the
 * matching model or array type, and stores it. Nothing is read at construction, so each resource
 * is read on the first call that needs it. The resourceManager given to the constructor supplies
 * the Android Resources for every read.
 */
package com.dorvira.idlecastle.logic.providers;

import com.dorvira.idlecastle.R;
import com.dorvira.idlecastle.model.CastleElementPositionModel;
import com.dorvira.idlecastle.model.CastleUpgradesModel;
import com.dorvira.idlecastle.model.ClickableArea;
import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.construction.ConstructionsModel;
import com.dorvira.idlesystem.domain.core.ExpansionValuesModel;
import com.dorvira.idlesystem.domain.scaffold.ScaffoldTreeModel;
import com.dorvira.idlesystem.logic.utils.JSONResourceReader;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import org.jetbrains.annotations.NotNull;

public class CastleSchemaProvider implements ICastleSchemaProvider {

    /**
     * Each of these fields stays null until its getter has run once, and it acts as that getter's
     * cache.
     */
    private ScaffoldTreeModel scaffoldTreeModel;
    private ConstructionsModel constructionSchemas;
    private String[] initialConstructions;
    private BonusSchemaModel[] bonusSchemaModels;
    private ResourceManager resourceManager;
    private String[] drawOrder;
    private ClickableArea[] clickableAreas;
    private ExpansionValuesModel expansionValues;
    private CastleElementPositionModel positionModel;
    private CastleUpgradesModel upgrades;

    public CastleSchemaProvider(ResourceManager resourceManager){
        this.resourceManager = resourceManager;
    }

    @Override
    public ScaffoldTreeModel getScaffoldTree() {
        // The null check is the only cache test, so if parsing ever yields null the resource is
        // read and parsed again on the next call.
        if(scaffoldTreeModel != null){
            return scaffoldTreeModel;
        } else {
            // Each getter reads its own raw resource id; for example, getConstructionSchemas reads
            // R.raw.constructions and getDrawOrder reads R.raw.draworder.
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), R.raw.universescaffold);
            scaffoldTreeModel = reader.constructUsingGson(ScaffoldTreeModel.class);
            return scaffoldTreeModel;
        }
    }

    @Override
    public ConstructionsModel getConstructionSchemas() {
        if(constructionSchemas != null){
            return constructionSchemas;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), R.raw.constructions);
            constructionSchemas = reader.constructUsingGson(ConstructionsModel.class);
            return constructionSchemas;
        }
    }

    @Override
    public String[] getInitialConstructions() {
        if(initialConstructions != null){
            // After the first load, the same array instance is returned each time, so a caller
            // that changes an element changes it for every later caller.
            return initialConstructions;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), R.raw.initialconstructions);
            // Parsing into String[].class expects the resource to be a JSON array of strings.
            initialConstructions = reader.constructUsingGson(String[].class);
            return initialConstructions;
        }

    }

    @Override
    public BonusSchemaModel[] getBonusSchemaModels() {
        if(bonusSchemaModels != null){
            return bonusSchemaModels;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), R.raw.bonuses);
            bonusSchemaModels = reader.constructUsingGson(BonusSchemaModel[].class);
            return bonusSchemaModels;
        }
    }

    @Override
    @NotNull
    public String[] getDrawOrder() {
        // Returns the cached array from the first load; when none is cached, it reads and parses
        // the draw order resource once.
        if (drawOrder != null){
            return drawOrder;
        } else {
            JSONResourceReader orderReader = new JSONResourceReader(resourceManager.getResources(), R.raw.draworder);
            drawOrder = orderReader.constructUsingGson(String[].class);
            return drawOrder;
        }
    }

    @Override
    @NotNull
    public ClickableArea[] getClickables() {
        if (clickableAreas != null){
            return clickableAreas;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), R.raw.clickable);
            // The clickable areas are parsed as an array of ClickableArea, one element for each
            // entry in the JSON array.
            clickableAreas = reader.constructUsingGson(ClickableArea[].class);
            return clickableAreas;
        }
    }

    @Override
    @NotNull
    public CastleUpgradesModel getUpgrades() {
        if (upgrades != null){
            return upgrades;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), R.raw.upgrades);
            upgrades = reader.constructUsingGson(CastleUpgradesModel.class);
            return upgrades;
        }
    }

    @Override
    @NotNull
    public ExpansionValuesModel getExpansionValues() {
        if (expansionValues != null){
            return expansionValues;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), R.raw.expansionvalues);
            expansionValues = reader.constructUsingGson(ExpansionValuesModel.class);
            return expansionValues;
        }
    }

    @Override
    @NotNull
    public CastleElementPositionModel getPosition() {
        if (positionModel != null){
            return positionModel;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), R.raw.positions);
            // Caches the position model after the first load and reads no other resource.
            positionModel = reader.constructUsingGson(CastleElementPositionModel.class);
            return positionModel;
        }
    }

}
