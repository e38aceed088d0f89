package com.seltatix.utils;

import com.seltatix.model.BloodPressure;
import com.seltatix.model.BodyComposition;

/**
 * Unit conversions between the model's units (kilometres, metres, kilograms, mmol/L) and the ones
 * shown to the user or used by Samsung Health.
 */
public class DistanceConverter
{
    private static final double KILOMETERS_PER_MILE = 1.609344;
    private static final double METERS_PER_INCH = 0.0254;

    public static double convertMilesToKilometers(double miles)
    {
        return miles * KILOMETERS_PER_MILE;
    }

    public static double convertKilometersToMiles(double kilometers)
    {
        return kilometers / KILOMETERS_PER_MILE;
    }

    public static double convertMetersToInches(double meters)
    {
        return meters / METERS_PER_INCH;
    }

    public static double convertInchesToMeters(double inches)
    {
        return inches * METERS_PER_INCH;
    }

    /**
     * Muscle mass (kg) as a percentage of the weight (kg); 0 without a weight.
     */
    public static double calcMuscleWeightPercent(BodyComposition composition)
    {
        return percentOfWeight(composition, composition.getMuscleMass());
    }

    /**
     * Muscle mass in kg from a percentage of the composition's weight.
     */
    public static double fromMuscleWeightPercent(BodyComposition composition, double percent)
    {
        return weightShare(composition, percent);
    }

    /**
     * Bone mass in kg from a percentage of the composition's weight.
     */
    public static double fromBoneMassPercent(BodyComposition composition, double percent)
    {
        return weightShare(composition, percent);
    }

    private static double percentOfWeight(BodyComposition composition, Double kilograms)
    {
        Double weight = composition.getWeight();
        if (weight == null || weight == 0 || kilograms == null)
            return 0;
        return kilograms / weight * 100;
    }

    private static double weightShare(BodyComposition composition, double percent)
    {
        Double weight = composition.getWeight();
        return weight == null ? 0 : weight * percent / 100;
    }

    /**
     * Mean arterial pressure: diastolic plus a third of the pulse pressure.
     */
    public static double getMeanArterialPressure(BloodPressure bloodPressure)
    {
        return bloodPressure.getDiastolic() + (bloodPressure.getSystolic() - bloodPressure.getDiastolic()) / 3;
    }

    /**
     * HbA1c from IFCC units (mmol/mol) to NGSP percent.
     */
    public static double convertFromHMMolPerMolToHGA1C(Double mmolPerMol)
    {
        return 0.09148 * mmolPerMol + 2.152;
    }

    /**
     * HbA1c percent to the estimated average glucose in mg/dL (ADAG: 28.7 x A1C - 46.7).
     */
    public static double convertFromHGA1CToMgPerDl(double a1c)
    {
        return 28.7 * a1c - 46.7;
    }
}
