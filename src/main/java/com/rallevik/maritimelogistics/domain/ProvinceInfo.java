/*
 * Region record that is both list envelope and item, with names and spellings.
 */
package com.rallevik.maritimelogistics.domain;

public class ProvinceInfo extends ListInfo<ProvinceInfo> {
    public String id, provinceId, name, cityNo, firstSpell, fullSpell;
}
