/*
 * Callback that the cloud file manager hands each delivered file to.
 */
package com.heytap.nearx.dynamicui.internal.thirdpart.server.cloudfile;

import java.io.File;

public interface CloudFileReceptionInterface {
  public boolean onFileReceive(File paramFile);
}
