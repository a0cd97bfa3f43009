/*
 * Holds the settings record nested inside a membership type, with five integer fields bound to
 * JSON keys by Gson and described for Swagger. Each field stays null when its key is missing from
 * the JSON. equals and hashCode use all five fields, and toString prints them as a labelled
 * multi-line block.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class MembershipTypeResponseSettings {

  @SerializedName("id")
  private Integer id = null;

  /**
   * Stored as received with no range checking; any integer the JSON holds is accepted, and null
   * means the key was absent.
   */
  @SerializedName("premium")
  private Integer premium = null;

  @SerializedName("shop")
  private Integer shop = null;

  @SerializedName("visible")
  private Integer visible = null;

  /**
   * Carried as a plain integer; nothing in this class links it to a MembershipTypeResponse object.
   */
  @SerializedName("membership_type_id")
  private Integer membershipTypeId = null;

  
  @ApiModelProperty(value = "")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  
  @ApiModelProperty(value = "")
  public Integer getPremium() {
    return premium;
  }
  public void setPremium(Integer premium) {
    this.premium = premium;
  }

  
  @ApiModelProperty(value = "")
  public Integer getShop() {
    return shop;
  }
  public void setShop(Integer shop) {
    this.shop = shop;
  }

  
  @ApiModelProperty(value = "")
  public Integer getVisible() {
    return visible;
  }
  public void setVisible(Integer visible) {
    this.visible = visible;
  }

  
  @ApiModelProperty(value = "")
  public Integer getMembershipTypeId() {
    return membershipTypeId;
  }
  public void setMembershipTypeId(Integer membershipTypeId) {
    this.membershipTypeId = membershipTypeId;
  }
  

  /**
   * Two settings objects are equal only when all five integers match pairwise, with null equal
   * only to null; Integer.equals compares values, so separate boxed 5s are equal.
   */
  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj)
      return true;
    if (obj == null || getClass() != obj.getClass())
      return false;
    MembershipTypeResponseSettings membershipTypeResponseSettings = (MembershipTypeResponseSettings) obj;
    return (this.id == null ? membershipTypeResponseSettings.id == null : this.id.equals(membershipTypeResponseSettings.id)) &&
        (this.premium == null ? membershipTypeResponseSettings.premium == null : this.premium.equals(membershipTypeResponseSettings.premium)) &&
        (this.shop == null ? membershipTypeResponseSettings.shop == null : this.shop.equals(membershipTypeResponseSettings.shop)) &&
        (this.visible == null ? membershipTypeResponseSettings.visible == null : this.visible.equals(membershipTypeResponseSettings.visible)) &&
        (this.membershipTypeId == null ? membershipTypeResponseSettings.membershipTypeId == null : this.membershipTypeId.equals(membershipTypeResponseSettings.membershipTypeId));
  }

  /**
   * With only id set to 1 and every other field null, the result is (17 × 31 + 1) × 31⁴ = 528 ×
   * 923521 = 487619088.
   */
  @Override
  public int hashCode() {
    int hashCode = 17;
    hashCode = hashCode * 31 + (this.id == null ? 0: this.id.hashCode());
    hashCode = hashCode * 31 + (this.premium == null ? 0: this.premium.hashCode());
    hashCode = hashCode * 31 + (this.shop == null ? 0: this.shop.hashCode());
    hashCode = hashCode * 31 + (this.visible == null ? 0: this.visible.hashCode());
    hashCode = hashCode * 31 + (this.membershipTypeId == null ? 0: this.membershipTypeId.hashCode());
    return hashCode;
  }

  /**
   * Each line starts with two spaces, so the block stays indented when MembershipTypeResponse
   * prints it as its settings value.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MembershipTypeResponseSettings {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  premium: ").append(premium).append("\n");
    sb.append("  shop: ").append(shop).append("\n");
    sb.append("  visible: ").append(visible).append("\n");
    sb.append("  membershipTypeId: ").append(membershipTypeId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
