/*
 * Supplies source elements for reflected Java elements; none of them has a source file.
 */
package reflect.runtime

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n_2
import sources.SourceElement
import sources.SourceElementFactory
import structure.JavaElement

object RuntimeSourceElementFactory : SourceElementFactory {
  override fun createSourceElement(javaElement: JavaElement): SourceElement {
    // The cast requires every JavaElement passed in to be an n_2; any other type throws
    // ClassCastException.
    return RuntimeSourceElement(javaElement as n_2)
  }

  class RuntimeSourceElement(
    override val javaElement: n_2
  ): SourceElement {
    override val containingFile: SourceFile
      get() = SourceFile.NO_SOURCE_FILE
    override fun toString(): String {
      return "${RuntimeSourceElement::class.java.name}: $javaElement"
    }
  }
}
