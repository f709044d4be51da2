/*
 * Describes a province, annotated for fastjson and serializable. The three @JSONField names map
 * the JSON keys provinceId, provinceName and provinceFirstLetter onto the shorter fields id, name
 * and firstLetter, while the four flag fields keep their own names as keys. StuPackage.setProvince
 * copies the id, name and all four flags from here.
 */
package com.zalvarix.comes.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Province implements Serializable {
    // 省份ID
    @JSONField(name = "provinceId")
    private Integer id;
    // 省份名
    @JSONField(name = "provinceName")
    private String name;
    // 拼音首字母
    @JSONField(name = "provinceFirstLetter")
    private String firstLetter;
    /**
     * Boxed Integer like the other flags, so it stays null when the data omits it; check for null
     * before unboxing.
     */
    private Integer ticketFlag;
    // 名字
    private Integer nameFlag;
    // 证件号码
    private Integer certNoFlag;
    // 密码
    private Integer pwdFlag;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public Integer getTicketFlag() {
        return ticketFlag;
    }

    public void setTicketFlag(Integer ticketFlag) {
        this.ticketFlag = ticketFlag;
    }

    public Integer getNameFlag() {
        return nameFlag;
    }

    public void setNameFlag(Integer nameFlag) {
        this.nameFlag = nameFlag;
    }

    public Integer getCertNoFlag() {
        return certNoFlag;
    }

    public void setCertNoFlag(Integer certNoFlag) {
        this.certNoFlag = certNoFlag;
    }

    public Integer getPwdFlag() {
        return pwdFlag;
    }

    public void setPwdFlag(Integer pwdFlag) {
        this.pwdFlag = pwdFlag;
    }
}
