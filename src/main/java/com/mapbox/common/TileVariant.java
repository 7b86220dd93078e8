/*
 * An immutable value naming a tile variant by its data domain, dataset name and version. Equality,
 * hashing and the string form all use these three fields.
 */
package com.mapbox.common;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

public class TileVariant implements Serializable {
  @NonNull
  private final TileDataDomain domain;

  @NonNull
  private final String dataset;

  @NonNull
  private final String version;

  static {
    // Loading this class runs the common SDK initializer, so it is done before any instance
    // exists.
    BaseMapboxInitializer.init(MapboxSDKCommonInitializerImpl.class);
  }

  public TileVariant(@NonNull TileDataDomain domain,
                     @NonNull String dataset,
                     @NonNull String version) {
    this.domain = domain;
    this.dataset = dataset;
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing exact classes means an instance of a subclass never equals a plain TileVariant.
    if (o == null || getClass() != o.getClass()) return false;
    TileVariant other = (TileVariant) o;
    if (!Objects.equals(domain, other.domain)) return false;
    if (!Objects.equals(dataset, other.dataset)) return false;
    if (!Objects.equals(version, other.version)) return false;
    return true;
  }

  // Dataset name for the variant.
  @NonNull
  public String getDataset() {
    return dataset;
  }

  // Tile data domain for the variant.
  @NonNull
  public TileDataDomain getDomain() {
    return domain;
  }

  // Dataset version for the variant.
  @NonNull
  public String getVersion() {
    return version;
  }

  @Override
  public int hashCode() {
    // This hashes the same three fields that equals compares, so equal variants hash alike.
    return Objects.hash(domain, dataset, version);
  }

  @NonNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("[domain: ");
    // The domain goes through RecordUtils.fieldToString, while the strings are appended as-is;
    // dataset "streets" and version "2" give "[domain: …, dataset: streets, version: 2]".
    sb.append(RecordUtils.fieldToString(domain));
    sb.append(", dataset: ");
    sb.append(dataset);
    sb.append(", version: ");
    sb.append(version);
    sb.append("]");
    return sb.toString();
  }
}
