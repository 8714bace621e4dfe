/*
 * Supplies a fixed list of device identifiers that AdService registers as ad test devices on each
 * ad request.
 */
package com.dorvira.idlesystem.logic.providers

class TestDeviceProvider {

   fun devices() : ArrayList<String>{
        // A new list is built on every call, so callers may change it freely.
        val deviceList = ArrayList<String>()
        deviceList.add("8781CBA532BF36E874C5CD42DFB404EE")
        //logcat
        deviceList.add("15C9B69482E8DF7FA9CE9D1530C9B4E2")
        //tablet
        deviceList.add("0A215CBAFD8D7F8FBF6F936AD6049E76")
        deviceList.add("4AB5CC0876B9C9FBFF9BF05C539F64E2")
        return deviceList
    }

}
