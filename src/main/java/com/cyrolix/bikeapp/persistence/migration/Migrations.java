/*
 * Holds hand-written schema steps as static fields, each built with a byte id and its start and
 * end versions; Room chains whichever fields are given to its builder by those versions. Fields of
 * type Migrations$MIGRATION_8_9$1 use ids 0 to 6 of that class's switch. The others use ids 5 to
 * 29 of AppDatabase_AutoMigration_25_26_Impl, whose ids 0 to 4 go to AppDatabase and
 * TrackDatabase.
 */
package com.cyrolix.bikeapp.persistence.migration;

import com.cyrolix.bikeapp.persistence.AppDatabase_AutoMigration_25_26_Impl;

public abstract class Migrations {
    /**
     * Ids here don't follow version order (23 to 29 first, then 5 onward from 10→11), so look an
     * id up rather than infer it.
     */
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_2_3 = new AppDatabase_AutoMigration_25_26_Impl((byte) 23, 2, 3);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_3_4 = new AppDatabase_AutoMigration_25_26_Impl((byte) 24, 3, 4);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_4_5 = new AppDatabase_AutoMigration_25_26_Impl((byte) 25, 4, 5);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_5_6 = new AppDatabase_AutoMigration_25_26_Impl((byte) 26, 5, 6);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_6_7 = new AppDatabase_AutoMigration_25_26_Impl((byte) 27, 6, 7);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_7_8 = new AppDatabase_AutoMigration_25_26_Impl((byte) 28, 7, 8);
    /**
     * Ends below its start, so Room uses it only when opening a version 8 database with a version
     * 7 schema.
     */
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_8_7 = new AppDatabase_AutoMigration_25_26_Impl((byte) 29, 8, 7);
    /**
     * Ids 0 and 1 select the saved_plans bodies in Migrations$MIGRATION_8_9$1.
     */
    public static final Migrations$MIGRATION_8_9$1 MIGRATION_8_9 = new Migrations$MIGRATION_8_9$1((byte) 0, 8, 9);
    public static final Migrations$MIGRATION_8_9$1 MIGRATION_9_10 = new Migrations$MIGRATION_8_9$1((byte) 1, 9, 10);
    /**
     * With this step and the pair 10→11, 11→12 all registered, Room takes the step reaching the
     * highest version not past the target, so an upgrade from 10 to 12 or beyond runs this one
     * instead of the pair.
     */
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_10_12 = new AppDatabase_AutoMigration_25_26_Impl((byte) 6, 10, 12);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_10_11 = new AppDatabase_AutoMigration_25_26_Impl((byte) 5, 10, 11);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_11_12 = new AppDatabase_AutoMigration_25_26_Impl((byte) 7, 11, 12);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_12_13 = new AppDatabase_AutoMigration_25_26_Impl((byte) 8, 12, 13);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_13_14 = new AppDatabase_AutoMigration_25_26_Impl((byte) 9, 13, 14);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_14_15 = new AppDatabase_AutoMigration_25_26_Impl((byte) 10, 14, 15);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_15_16 = new AppDatabase_AutoMigration_25_26_Impl((byte) 11, 15, 16);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_16_17 = new AppDatabase_AutoMigration_25_26_Impl((byte) 12, 16, 17);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_17_18 = new AppDatabase_AutoMigration_25_26_Impl((byte) 13, 17, 18);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_18_19 = new AppDatabase_AutoMigration_25_26_Impl((byte) 14, 18, 19);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_19_20 = new AppDatabase_AutoMigration_25_26_Impl((byte) 15, 19, 20);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_20_21 = new AppDatabase_AutoMigration_25_26_Impl((byte) 16, 20, 21);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_21_22 = new AppDatabase_AutoMigration_25_26_Impl((byte) 17, 21, 22);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_22_23 = new AppDatabase_AutoMigration_25_26_Impl((byte) 18, 22, 23);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_23_24 = new AppDatabase_AutoMigration_25_26_Impl((byte) 19, 23, 24);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_24_25 = new AppDatabase_AutoMigration_25_26_Impl((byte) 20, 24, 25);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_28_29 = new AppDatabase_AutoMigration_25_26_Impl((byte) 21, 28, 29);
    public static final AppDatabase_AutoMigration_25_26_Impl MIGRATION_29_30 = new AppDatabase_AutoMigration_25_26_Impl((byte) 22, 29, 30);
    /**
     * TRACK_ steps 1→2 through 5→6 take ids 2 to 6 in order; 5→6 reaches that class's default
     * branch.
     */
    public static final Migrations$MIGRATION_8_9$1 TRACK_MIGRATION_1_2 = new Migrations$MIGRATION_8_9$1((byte) 2, 1, 2);
    public static final Migrations$MIGRATION_8_9$1 TRACK_MIGRATION_2_3 = new Migrations$MIGRATION_8_9$1((byte) 3, 2, 3);
    public static final Migrations$MIGRATION_8_9$1 TRACK_MIGRATION_3_4 = new Migrations$MIGRATION_8_9$1((byte) 4, 3, 4);
    public static final Migrations$MIGRATION_8_9$1 TRACK_MIGRATION_4_5 = new Migrations$MIGRATION_8_9$1((byte) 5, 4, 5);
    public static final Migrations$MIGRATION_8_9$1 TRACK_MIGRATION_5_6 = new Migrations$MIGRATION_8_9$1((byte) 6, 5, 6);
}
