/*
 * Holds a city's code, name, type and district list, together with a factory for a fixed default
 * city and a lookup of the first district code.
 */
package com.dallerio.xiamen.model.entity;

import java.util.List;

public class CityEntity extends AbstractEntity {

    private static final long serialVersionUID = 1466062116220L;

    private String code;
    private String name;
    private int type;

    private List<DistrictEntity> districtVO;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public List<DistrictEntity> getDistrictVO() {
        return districtVO;
    }

    public void setDistrictVO(List<DistrictEntity> districtVO) {
        this.districtVO = districtVO;
    }

    /**
     * The condition compares two equal string literals, so this always returns code 350200 with
     * name 厦门市 and leaves type and districtVO unset.
     */
    public static CityEntity buildFlavorCity() {
        CityEntity cityEntity = new CityEntity();
        if ("xiamen".equals("xiamen")) {
            cityEntity.setCode("350200");
            cityEntity.setName("厦门市");
        } else {
            cityEntity.setCode("310100");
            cityEntity.setName("上海市");
        }
        return cityEntity;
    }

    /**
     * 仅我要运动版本返回首个区域编码,其余返回null
     */
    public String getDistrictCode() {
        List<DistrictEntity> districtVO = getDistrictVO();
        String districtCode = null;
        // The two literals differ, so this condition is false and the method returns null whether
        // or not districtVO holds any entries.
        if ("xiamen".equals("woyaoyundong") && districtVO != null && !districtVO.isEmpty()) {
            districtCode = districtVO.get(0).getCode();
        }

        return districtCode;
    }
}
