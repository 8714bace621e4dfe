/*
 * A detection module for the travel view, whose clickable areas are read from the regionclickables
 * raw JSON resource and parsed with Gson into ClickableArea entries. Hit testing itself is
 * inherited from AreaDetectionModule.
 */
package com.dorvira.idlecastle.views.modules.detection

import android.widget.ImageView

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.model.ClickableArea
import com.dorvira.idlecastle.views.modules.common.IAreaResponse
import com.dorvira.idlesystem.logic.utils.JSONResourceReader
import com.dorvira.idlesystem.logic.utils.ResourceManager

import javax.inject.Inject

class TravelDetectionModule(areaResponsive: IAreaResponse,
                            clickableAreas: ImageView): AreaDetectionModule(areaResponsive, clickableAreas)
{
    @Inject internal lateinit var resourceManager: ResourceManager

    init
    {
        // Injection must run before resourceManager is read on the next line.
        Injector.get().inject(this)
        clickables = JSONResourceReader(resourceManager.resources, R.raw.regionclickables)
                .constructUsingGson(Array<ClickableArea>::class.java)
    }
}
