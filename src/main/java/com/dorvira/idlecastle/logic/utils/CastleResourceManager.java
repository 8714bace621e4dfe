/*
 * Resolves Android drawable resource ids for castle elements by adding a fixed suffix to an
 * element id before the inherited lookup.
 */
package com.dorvira.idlecastle.logic.utils;

import android.content.Context;
import android.util.Log;

import com.dorvira.idlesystem.logic.utils.ResourceManager;

public class CastleResourceManager extends ResourceManager {

    public CastleResourceManager(Context androidContext) {
        super(androidContext);
    }

    public int getCastleDrawResource(String constructionID){
        // Ids ending in "_available" are looked up unchanged, so "tower_available" uses the suffix
        // "", while "tower" uses "_nmap", the same as getMapDrawable.
        boolean available = constructionID.endsWith("_available");
        return getDrawableResource(constructionID, available ? "" : "_nmap");
    }

    public int getStackResource(String elementID){
        return getDrawableResource(elementID, "_stack");
    }

    public int getTravelDrawResource(String constructionID){
        return getDrawableResource(constructionID, "_travel");
    }

    public int getTouchDrawable(String constructionID){
        return getDrawableResource(constructionID, "_touch");
    }

    public int getClickableDrawable(String constructionID){
        return getDrawableResource(constructionID, "_clickables");
    }

    public int getSelectedDrawable(String constructionID){
        return getDrawableResource(constructionID, "_selected");
    }

    public int getUnselectedDrawable(String constructionID){
        return getDrawableResource(constructionID, "_unselected");
    }

    public int getMapDrawable(String constructionID){
        return getDrawableResource(constructionID, "_nmap");
    }

    public int getRequirementDrawable(String constructionID) {

        // Zero is the value Android's getIdentifier returns when no resource matches, so it also
        // marks "not found" if the lookup throws.
        int result = 0;
        try {
            result = resources.getIdentifier(constructionID + "_req", "drawable", packageName);
        } catch (Exception e){
            Log.d("ResourceManager " + constructionID, e.getMessage());
        }
        // When "<id>_req" is missing or the lookup failed, the code falls back to the one-argument
        // inherited lookup for the id itself.
        if (result == 0){
            result = getDrawableResource(constructionID);
        }

        return result;
    }
}
