package com.rallevik.maritimelogistics.db.city;

import com.rallevik.maritimelogistics.domain.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CityDaoTest {

    @Test
    public void provincesCitiesAndDistrictsComeFromCityDbByParentAndKeyword() {
        CityDao dao = new CityDao(RuntimeEnvironment.getApplication());
        assertEquals(4, dao.allProvince(null).size());
        List<CityInfo> zhejiang = dao.allProvince("浙");
        assertEquals(1, zhejiang.size());
        assertEquals("330000", zhejiang.get(0).getProvinceId());

        List<CityInfo> cities = dao.findCityByProvince(zhejiang.get(0), "");
        assertEquals(3, cities.size());
        assertEquals("浙江省", cities.get(1).getProvinceName());
        assertEquals(3, dao.allCity("330000").size());
        CityInfo ningbo = dao.findCityByProvince(zhejiang.get(0), "宁波").get(0);
        assertEquals("330200", ningbo.getCityId());

        List<CityInfo> districts = dao.findDistrictByCity(ningbo, null);
        assertEquals(3, districts.size());
        CityInfo beilun = dao.findDistrictByCity(ningbo, "北仑").get(0);
        assertEquals("浙江省宁波市北仑区", beilun.getProvinceName() + beilun.getCityName() + beilun.getDistrictName());
        assertEquals("330206", beilun.getDistrictId());
        assertEquals(0, dao.findDistrictByCity(ningbo, "西湖").size());
    }
}
