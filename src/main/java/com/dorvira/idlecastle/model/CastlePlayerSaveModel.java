/*
 * Save model that adds knowledge point and knowledge gain fields, both doubles, to
 * PlayerSaveModel.
 */
package com.dorvira.idlecastle.model;

import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;

public class CastlePlayerSaveModel extends PlayerSaveModel {

    public double knowledgePoints;
    public double knowledgeGain;

}
