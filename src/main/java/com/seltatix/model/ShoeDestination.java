package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * This is a special case of the Alert Task which is for reminding users
 * to refresh shoes and service equipment.
 */
@ApiModel(description = "This is a special case of the Alert Task which is for reminding users to refresh shoes and service equipment.")
@JsonPropertyOrder({
        // Keys listed here are written first, in this order. Any other keys, such as those of the
        // parent class, come after them.
        ShoeDestination.JSON_PROPERTY_SHOES,
        ShoeDestination.JSON_PROPERTY_MILES,
        ShoeDestination.JSON_PROPERTY_RENOTIFY,
        ShoeDestination.JSON_PROPERTY_SOFAR,
        ShoeDestination.JSON_PROPERTY_USE_HOURS_INSTEAD,
        ShoeDestination.JSON_PROPERTY_LAST_NOTIFICATION,
        ShoeDestination.JSON_PROPERTY_LAST_NOTIFICATION_MILES
})
public class ShoeDestination extends DestinationTask {
    public static final String JSON_PROPERTY_SHOES = "shoes";
    private Long shoes;

    public static final String JSON_PROPERTY_MILES = "miles";
    private Double miles;

    public static final String JSON_PROPERTY_RENOTIFY = "renotify";
    private Double renotify;

    public static final String JSON_PROPERTY_SOFAR = "sofar";
    private Double sofar;

    public static final String JSON_PROPERTY_USE_HOURS_INSTEAD = "useHoursInstead";
    private Boolean useHoursInstead;

    public static final String JSON_PROPERTY_LAST_NOTIFICATION = "lastNotification";
    private Integer lastNotification;

    // Unlike every other key here, this JSON key starts with an uppercase L, so payloads must use
    // exactly "LastNotificationMiles".
    public static final String JSON_PROPERTY_LAST_NOTIFICATION_MILES = "LastNotificationMiles";
    private Double lastNotificationMiles;


    public ShoeDestination() {
        // Every new instance starts with type "shoe", so callers need not set it. A later setType
        // call can still change it.
        setType("shoe");
    }
    
    /**
     * The date and time that the shoes or equipment was last purchased or serviced as the number of milliseconds since the epoch in UTC.
     * @return shoes
     */
    @JsonProperty(JSON_PROPERTY_SHOES)
      @JsonInclude(value = JsonInclude.Include.NON_ABSENT)

    @ApiModelProperty(required = true, value = "The date and time that the shoes or equipment was last purchased or serviced as the number of milliseconds since the epoch in UTC.")

    public Long getShoes() {
        // The API model marks this required, yet NON_ABSENT leaves the key out of written JSON
        // while the value is null. An unset value is dropped rather than sent as null.
        return shoes;
    }


    public void setShoes(Long shoes) {
        this.shoes = shoes;
    }


    public ShoeDestination shoes(Long shoes) {
        this.shoes = shoes;
        return this;
    }

    /**
     * The number of miles or hours to fire the alert at.
     * @return miles
     */
    @JsonProperty(JSON_PROPERTY_MILES)
      @JsonInclude(value = JsonInclude.Include.NON_ABSENT)

    @ApiModelProperty(required = true, value = "The number of miles or hours to fire the alert at.")

    public Double getMiles() {
        // Nothing here checks that this is positive or that renotify bears any relation to it.
        return miles;
    }


    public void setMiles(Double miles) {
        this.miles = miles;
    }


    public ShoeDestination miles(Double miles) {
        this.miles = miles;
        return this;
    }

    /**
     * The number of miles or hours to re-fire the alert at.
     * @return renotify
     */
    @JsonProperty(JSON_PROPERTY_RENOTIFY)
      @JsonInclude(value = JsonInclude.Include.NON_ABSENT)

    @ApiModelProperty(required = true, value = "The number of miles or hours to re-fire the alert at.")

    public Double getRenotify() {
        return renotify;
    }


    public void setRenotify(Double renotify) {
        this.renotify = renotify;
    }


    public ShoeDestination renotify(Double renotify) {
        this.renotify = renotify;
        return this;
    }

    /**
     * How many miles or hours have been logged so far (as of the last refresh).
     * @return sofar
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_SOFAR)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "How many miles or hours have been logged so far (as of the last refresh).")

    public Double getSofar() {
        // There is no setter or fluent method for this field, so Java callers can only read it.
        // Jackson fills the private field when JSON is read. Under USE_DEFAULTS, the mapper's
        // default inclusion rule decides whether a null is written.
        return sofar;
    }


    /**
     * Instead of using distance, use hours.
     * @return useHoursInstead
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_USE_HOURS_INSTEAD)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Instead of using distance, use hours.")

    public Boolean getUseHoursInstead() {
        // As a Boolean this has three states: true, false and null. Code that unboxes it must
        // handle null first.
        return useHoursInstead;
    }


    public void setUseHoursInstead(Boolean useHoursInstead) {
        this.useHoursInstead = useHoursInstead;
    }


    public ShoeDestination useHoursInstead(Boolean useHoursInstead) {
        this.useHoursInstead = useHoursInstead;
        return this;
    }

    /**
     * This is the last time that the user was notified about this condition. This will be 0 if it has not yet fired.
     * @return lastNotification
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_LAST_NOTIFICATION)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "This is the last time that the user was notified about this condition. This will be 0 if it has not yet fired.")

    public Integer getLastNotification() {
        // This field is read-only here, like sofar. The documented 0 means the alert has not fired
        // yet, which is not the same as null, meaning the value is absent.
        return lastNotification;
    }


    /**
     * This is the value of sofar when the user was last notified.
     * @return lastNotificationMiles
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_LAST_NOTIFICATION_MILES)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "This is the value of sofar when the user was last notified.")

    public Double getLastNotificationMiles() {
        // This field is read-only here, like sofar.
        return lastNotificationMiles;
    }



    // Two objects are equal only when they are exactly the same class, all seven fields here
    // match, and the parent's equals agrees. An instance of a subclass never equals a plain
    // ShoeDestination.
    @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShoeDestination shoeDestination = (ShoeDestination) o;
    // Double fields compare through Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
    return Objects.equals(this.shoes, shoeDestination.shoes) &&
        Objects.equals(this.miles, shoeDestination.miles) &&
        Objects.equals(this.renotify, shoeDestination.renotify) &&
        Objects.equals(this.sofar, shoeDestination.sofar) &&
        Objects.equals(this.useHoursInstead, shoeDestination.useHoursInstead) &&
        Objects.equals(this.lastNotification, shoeDestination.lastNotification) &&
        Objects.equals(this.lastNotificationMiles, shoeDestination.lastNotificationMiles) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // The parent's hash is folded in so that objects equal under equals, which also calls
    // super.equals, hash alike.
    return Objects.hash(shoes, miles, renotify, sofar, useHoursInstead, lastNotification, lastNotificationMiles, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShoeDestination {\n");
    // The parent's multi-line text is nested under this header, with its later lines indented.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    shoes: ").append(toIndentedString(shoes)).append("\n");
    sb.append("    miles: ").append(toIndentedString(miles)).append("\n");
    sb.append("    renotify: ").append(toIndentedString(renotify)).append("\n");
    sb.append("    sofar: ").append(toIndentedString(sofar)).append("\n");
    sb.append("    useHoursInstead: ").append(toIndentedString(useHoursInstead)).append("\n");
    sb.append("    lastNotification: ").append(toIndentedString(lastNotification)).append("\n");
    sb.append("    lastNotificationMiles: ").append(toIndentedString(lastNotificationMiles)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Every line after the first gains four spaces: "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
