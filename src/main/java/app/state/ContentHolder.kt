/*
 * Keeps a single MotionMapper2 instance, exposed as the read-only source property.
 */
package app.state

import mapper.MotionMapper2

class ContentHolder(val source: MotionMapper2)
