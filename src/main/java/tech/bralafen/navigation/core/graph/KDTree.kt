package tech.bralafen.navigation.core.graph

/**
 * A K dimensional tree for [Info].
 * @param nodes The items to add to the tree.
 */
internal class KDTree(
    nodes: Collection<Any?>,
) {
    /**
     * Hashes the whole tree recursively through the root, so this costs time proportional to the
     * node count.
     */
    override fun hashCode(): Int {
        var result = InfoNodeDimensionExtractor.INSTANCE.hashCode()
        result = 31 * result + (root?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is KDTree) {
            return false
        }

        return root == other.root
    }

    /**
     * A node in the [KDTree] for an [Object].
     */
    class KDNode(
        val item: Any?,
        val dimensions: DoubleArray
    ) {
        /**
         * Compares whole subtrees recursively through left and right, not just this node.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is KDNode) {
                return false
            }

            if (this.item != other.item) {
                return false
            }

            if (left != other.left) {
                return false
            }

            if (right != other.right) {
                return false
            }

            // contentEquals is needed because array equals compares identity.
            return dimensions.contentEquals(other.dimensions)
        }

        override fun hashCode(): Int {
            var result = item?.hashCode() ?: 0
            result = 31 * result + (left?.hashCode() ?: 0)
            result = 31 * result + (right?.hashCode() ?: 0)
            result = 31 * result + dimensions.contentHashCode()
            return result
        }

        var left: KDNode? = null
        var right: KDNode? = null

        override fun toString(): String {
            return "KDNode(item=$item, left=$left, right=$right, dimensions=${dimensions.contentToString()})"
        }
    }

    /**
     * Comparators used to compare [KDNode]s by each dimension.
     */
    private val comparators: List<Comparator<KDNode>> = (0..2).map { i ->
        compareBy { node -> node.dimensions[i] }
    }

    /**
     * The root node of the [KDTree].
     */
    val root: KDNode? = createKDTree(0, nodes.map { item ->
        KDNode(
            item,
            InfoNodeDimensionExtractor.getDimensionValues(item)
        )
    }.toMutableList())
    
    /**
     * Creates a KDTree from a list of items and their dimensionalities.
     */
    private fun createKDTree(depth: Int, nodes: MutableList<KDNode>): KDNode? {
        // An empty slice ends the recursion, and an empty input gives a null root.
        if (nodes.isEmpty()) return null

        // Splits cycle through the three dimensions: depth 0, 3, 6 use axis 0, depth 1 uses axis
        // 1, and so on.
        val axis = depth % 3
        val comparator = comparators[axis]

        // Sorts only this slice, because the recursive calls pass subList views of one shared
        // list.
        nodes.sortWith(comparator)
        var medianIndex = nodes.size / 2

        // Move the median past any equal elements, so that the right subtree only holds larger ones.
        var i = medianIndex + 1
        // Example: axis values [1, 2, 2, 2, 3] give median index 2, which moves to 3, leaving [1,
        // 2, 2] on the left and [3] on the right.
        while (i < nodes.size && comparator.compare(nodes[medianIndex], nodes[i]) == 0) {
            medianIndex = i
            i++
        }

        val node = nodes[medianIndex]

        node.left = createKDTree(depth + 1, nodes.subList(0, medianIndex))
        node.right = createKDTree(depth + 1, nodes.subList(medianIndex + 1, nodes.size))

        return node
    }
    
    /**
     * Finds the nearest item in the [KDTree] to the given location.
     */
    fun findNearestRecursion(target: KDNode, root: KDNode, depth: Int): KDNode {
        // Uses the same axis order as createKDTree, so the search must start at the tree root with
        // depth 0.
        val axis = depth % 3
        val comparator = comparators[axis]
        
        // Ties go left, matching the build, which places keys equal to the split value in the left
        // subtree.
        val primaryChild: KDNode?
        val alternateChild: KDNode?
        
        if (comparator.compare(target, root) <= 0) {
            primaryChild = root.left
            alternateChild = root.right
        } else {
            primaryChild = root.right
            alternateChild = root.left
        }
        
        var bestNode: KDNode
        
        if (primaryChild != null) {
            bestNode = findNearestRecursion(target, primaryChild, depth + 1)
        } else {
            // There is no primary child, so the root is the best node at this point.
            bestNode = root
        }
        
        // The root is checked after the descent, because the nearer subtree may hold nothing
        // closer than the root.
        if (squaredTotalDistance(root, target) < squaredTotalDistance(bestNode, target)) {
            bestNode = root
        }
        
        var bestDistance = squaredTotalDistance(bestNode, target)
        
        // Determine whether to explore the alternate child to ensure we have the best element.
        // We only need to do this if the alternate child is not `null` and if the distance from the target node to the current root along the splitting axis is less than the best distance.
        if (alternateChild != null) {
            val axisDistance = root.dimensions[axis] - target.dimensions[axis]
            // Both values are squared, so they compare directly. For example, an axis gap of 3
            // gives 9, and with a best of 16 the far side is still searched.
            if (axisDistance * axisDistance < bestDistance) {
                val potentialBest = findNearestRecursion(target, alternateChild, depth + 1)
                val potentialBestDistance = squaredTotalDistance(potentialBest, target)
                // The strict comparison keeps the node found first when distances tie.
                if (potentialBestDistance < bestDistance) {
                    bestNode = potentialBest
                }
            }
        }
        
        return bestNode
    }
    
    /**
     * Calculates the squared distance between a node and a point.
     */
    private fun squaredTotalDistance(node: KDNode, point: KDNode): Double {
        // Sums over all three dimensions without a square root, which keeps the nearest-first
        // ordering.
        var distance = 0.0
        (0..2).forEach { dimension ->
            val diff = node.dimensions[dimension] - point.dimensions[dimension]
            distance += diff * diff
        }
        return distance
    }
}
