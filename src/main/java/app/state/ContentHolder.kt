/*
 * Keeps a single MotionMapper instance, exposed as the read-only source property.
 */
package app.state

import mapper.MotionMapper

class ContentHolder(val source: MotionMapper)
