package com.heytap.cloud.sdk.cloudstorage;

public final class R {
  private R() {
  }
}
