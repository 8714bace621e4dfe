/*
 * Extends the shared schema provider with castle data: upgrade definitions, element positions,
 * clickable areas and a drawing order given as element names. Every member is a read-only
 * property.
 */
package com.dorvira.idlecastle.logic.providers

import com.dorvira.idlecastle.model.CastleElementPositionModel
import com.dorvira.idlecastle.model.CastleUpgradesModel
import com.dorvira.idlecastle.model.ClickableArea
import com.dorvira.idlesystem.logic.common.ISchemaProvider

interface ICastleSchemaProvider: ISchemaProvider
{
    val upgrades: CastleUpgradesModel
    val position: CastleElementPositionModel
    val clickables: Array<ClickableArea>
    val drawOrder: Array<String>
}
