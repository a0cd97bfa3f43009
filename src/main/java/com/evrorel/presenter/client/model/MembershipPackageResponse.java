/*
 * Holds one purchasable membership package as read from or written to JSON, with each field bound
 * to its snake_case key by Gson's @SerializedName and described for Swagger by the annotations.
 * Fields start as null, so a key absent from the JSON stays null after Gson fills the object.
 * equals and hashCode compare every field, while toString prints only the month count.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "")
public class MembershipPackageResponse {

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("number_of_months")
  private Integer numberOfMonths = null;

  /**
   * Kept as BigDecimal so the amount is stored exactly as a decimal rather than as a binary
   * double; the scale is kept too, which matters for equals below.
   */
  @SerializedName("price")
  private BigDecimal price = null;

  @SerializedName("currency_code")
  private String currencyCode = null;

  @SerializedName("google_iap_identifier")
  private String googleIapIdentifier = null;

  @SerializedName("apple_iap_identifier")
  private String appleIapIdentifier = null;

  
  @ApiModelProperty(value = "")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  
  @ApiModelProperty(value = "")
  public Integer getNumberOfMonths() {
    return numberOfMonths;
  }
  public void setNumberOfMonths(Integer numberOfMonths) {
    this.numberOfMonths = numberOfMonths;
  }

  
  @ApiModelProperty(value = "")
  public BigDecimal getPrice() {
    return price;
  }
  public void setPrice(BigDecimal price) {
    this.price = price;
  }

  
  @ApiModelProperty(value = "")
  public String getCurrencyCode() {
    return currencyCode;
  }
  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  
  @ApiModelProperty(value = "")
  public String getGoogleIapIdentifier() {
    return googleIapIdentifier;
  }
  public void setGoogleIapIdentifier(String googleIapIdentifier) {
    this.googleIapIdentifier = googleIapIdentifier;
  }

  
  @ApiModelProperty(value = "")
  public String getAppleIapIdentifier() {
    return appleIapIdentifier;
  }
  public void setAppleIapIdentifier(String appleIapIdentifier) {
    this.appleIapIdentifier = appleIapIdentifier;
  }
  

  /**
   * Two packages are equal only when all six fields match, with null equal only to null; price
   * uses BigDecimal.equals, so 9.90 and 9.9 differ because their scales differ.
   */
  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj)
      return true;
    if (obj == null || getClass() != obj.getClass())
      return false;
    MembershipPackageResponse membershipPackageResponse = (MembershipPackageResponse) obj;
    return (this.id == null ? membershipPackageResponse.id == null : this.id.equals(membershipPackageResponse.id)) &&
        (this.numberOfMonths == null ? membershipPackageResponse.numberOfMonths == null : this.numberOfMonths.equals(membershipPackageResponse.numberOfMonths)) &&
        (this.price == null ? membershipPackageResponse.price == null : this.price.equals(membershipPackageResponse.price)) &&
        (this.currencyCode == null ? membershipPackageResponse.currencyCode == null : this.currencyCode.equals(membershipPackageResponse.currencyCode)) &&
        (this.googleIapIdentifier == null ? membershipPackageResponse.googleIapIdentifier == null : this.googleIapIdentifier.equals(membershipPackageResponse.googleIapIdentifier)) &&
        (this.appleIapIdentifier == null ? membershipPackageResponse.appleIapIdentifier == null : this.appleIapIdentifier.equals(membershipPackageResponse.appleIapIdentifier));
  }

  /**
   * Folds each field into a running value with the 17/31 scheme, using 0 for a null field; int
   * overflow simply wraps. Equal objects get equal codes because it reads exactly the fields that
   * equals compares.
   */
  @Override
  public int hashCode() {
    int hashCode = 17;
    hashCode = hashCode * 31 + (this.id == null ? 0: this.id.hashCode());
    hashCode = hashCode * 31 + (this.numberOfMonths == null ? 0: this.numberOfMonths.hashCode());
    hashCode = hashCode * 31 + (this.price == null ? 0: this.price.hashCode());
    hashCode = hashCode * 31 + (this.currencyCode == null ? 0: this.currencyCode.hashCode());
    hashCode = hashCode * 31 + (this.googleIapIdentifier == null ? 0: this.googleIapIdentifier.hashCode());
    hashCode = hashCode * 31 + (this.appleIapIdentifier == null ? 0: this.appleIapIdentifier.hashCode());
    return hashCode;
  }

  /**
   * Gives a short label rather than a field dump: numberOfMonths 12 yields "12 Months", and a null
   * count yields "null Months".
   */
  @Override
  public String toString() {
    return  numberOfMonths + " Months";
  }
}
